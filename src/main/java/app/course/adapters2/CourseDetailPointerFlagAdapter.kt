/*
 * Lists CourseDetailPointerItem rows through CourseDetailPointerViewHolder, passing the
 * constructor's compact flag to every bind so one adapter instance renders all rows in one style.
 * The always-different diff callback makes each submitted list rebind every row.
 */
package app.course.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import velvira.viewholders.CourseDetailPointerViewHolder

class CourseDetailPointerFlagAdapter(private val compact: Boolean) :
    ListAdapter<Any, RecyclerView.ViewHolder>(AlwaysDifferentDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (getItem(position) is CourseDetailPointerItem) CourseDetailPointerViewHolder.layoutRes else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = getItem(position)
        (holder as CourseDetailPointerViewHolder).bind(item as CourseDetailPointerItem, compact)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Holders are built the same way for every view type, so the unchecked casts in
        // onBindViewHolder need every item to be a CourseDetailPointerItem.
        return CourseDetailPointerViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
