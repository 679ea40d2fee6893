/*
 * Each row is an EducatorViewHolder made from the adapter's context. An item is bound only when it
 * is an EducatorsInfo, and items of other types are skipped. Submitted lists are diffed with
 * EducatorsDiffCallback.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.EducatorViewHolder
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo

/**
 * The select page's top educator cards (TopEducatorsViewHolder's horizontal list).
 */
class TopEducatorsAdapter(
    private val context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(EducatorsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every viewType gets the same holder.
        return EducatorViewHolder.create(context, LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Anything but an EducatorsInfo in an EducatorViewHolder binds nothing.
        if (holder is EducatorViewHolder && item is EducatorsInfo) {
            holder.bind(item)
        }
    }
}
