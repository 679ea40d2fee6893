/*
 * Shows a list of CourseDetailPointerItem rows, each bound by a KeyHighlightViewHolder. The diff
 * callback treats every item as new, so each submitted list rebinds all rows.
 */
package app.course.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import velvira.viewholders.KeyHighlightViewHolder

class CourseDetailPointerAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(AlwaysDifferentDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (getItem(position) is CourseDetailPointerItem) KeyHighlightViewHolder.getLayoutRes() else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item must be a CourseDetailPointerItem; the holder and item casts here assume it.
        val item: Any = getItem(position)
        (holder as KeyHighlightViewHolder).bind(item as CourseDetailPointerItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view type is ignored: every holder is a KeyHighlightViewHolder, which is why
        // onBindViewHolder casts without checking.
        return KeyHighlightViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
