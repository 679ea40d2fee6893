/*
 * Shows PlacementSupportDataItem rows with PlacementSupportViewHolder. getItemViewType returns the
 * holder's layout id for those items and 0 for anything else. onCreateViewHolder builds a
 * PlacementSupportViewHolder for the layout id and an EmptyItemViewHolder for any other type, so
 * an unknown item gets a blank row instead of a crash. onBindViewHolder binds only
 * PlacementSupportViewHolder and leaves empty rows unbound.
 */
package app.course.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.PlacementSupportDataItem
import app.ui.components.EmptyItemViewHolder
import velvira.viewholders.PlacementSupportViewHolder

class PlacementSupportAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CertificateDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (val item = getItem(position)) {
            is PlacementSupportDataItem -> PlacementSupportViewHolder.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PlacementSupportViewHolder -> {
                holder.bind(item as PlacementSupportDataItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PlacementSupportViewHolder.getLayoutRes() -> {
                PlacementSupportViewHolder.create(layoutInflater, parent)
            }

            else -> {
                EmptyItemViewHolder.create(parent)
            }
        }
    }
}
