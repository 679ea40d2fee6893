/*
 * Displays GridHeaderModel items in a RecyclerView through GridHeaderViewHolder, with list updates
 * diffed by MasterclassDiffCallback. The view type comes from GridHeaderViewHolder.viewType, and
 * only holders of that type are created and bound.
 */
package app.examscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.exam.examScreen.GridHeaderModel
import masterclass.diff.MasterclassDiffCallback
import examscreen.viewholder.GridHeaderViewHolder

class GridHeaderAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(MasterclassDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // Other items fall back to the base adapter's type, 0, which onCreateViewHolder accepts
        // only if it equals GridHeaderViewHolder.viewType.
        return when (getItem(position)) {
            is GridHeaderModel -> GridHeaderViewHolder.viewType
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GridHeaderViewHolder) {
            holder.bind(getItem(position) as GridHeaderModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            GridHeaderViewHolder.viewType -> GridHeaderViewHolder.create(inflater, parent)
            else -> throw NullPointerException()
        }
    }
}
