/*
 * Feeds a RecyclerView list that mixes CourseInfo rows and PracticeHeaderViewType headers. Layout
 * resource ids serve directly as view types. getItemViewType maps an item's class to a layout,
 * onCreateViewHolder maps that layout back to a holder, and onBindViewHolder dispatches on the
 * holder's class. Any item that is neither type falls back to the course layout.
 */
package practice3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.practice.ui.CourseViewHolder
import app.practice.ui.HeaderViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.CourseInfo
import com.dornerio.tbapp.models.practice.models.PracticeHeaderViewType

internal class PracticeAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(PracticeDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Only these two layout ids are ever returned, so onCreateViewHolder receives no other
        // view type from this adapter.
        return when (item) {
            is CourseInfo -> R.layout.practice_item
            is PracticeHeaderViewType -> R.layout.practice_item_header
            else -> R.layout.practice_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Headers bind without data; a course holder casts its item, so a non-CourseInfo item in
        // one throws ClassCastException.
        when (holder) {
            is CourseViewHolder -> holder.bind(item as CourseInfo)
            is HeaderViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)

        return when (viewType) {
            // The holders receive the adapter's own context, while the inflater comes from the
            // parent view's context.
            R.layout.practice_item -> CourseViewHolder.create(context, layoutInflater, viewGroup)
            R.layout.practice_item_header -> HeaderViewHolder.create(
                context,
                layoutInflater,
                viewGroup
            )

            else -> null
        }!!
    }

}
