/*
 * Shows Details items in summary rows built by DetailsSummaryViewHolder. The view type is
 * DetailsSummaryViewHolder.getLayoutRes(): getItemViewType sets it and onCreateViewHolder matches
 * it, and onBindViewHolder passes each Details to the holder. Diffing goes through
 * DetailsDiffCallback, not the DetailsDiffCallback2 that DetailsAdapter uses.
 */
package app.course.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.Details
import velvira.viewholders.DetailsSummaryViewHolder

class DetailsSummaryAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DetailsDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Anything but Details becomes type 0, for which onCreateViewHolder returns null and the
        // !! throws.
        return when (getItem(position)) {
            is Details -> DetailsSummaryViewHolder.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is DetailsSummaryViewHolder -> holder.bind(item as Details)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            DetailsSummaryViewHolder.getLayoutRes() -> {
                DetailsSummaryViewHolder.create(layoutInflater, parent)
            }
            else -> {
                null
            }
        }!!
    }
}
