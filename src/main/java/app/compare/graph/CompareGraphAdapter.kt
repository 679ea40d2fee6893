/*
 * Shows GraphSelectedStats items as bars. Every bar is scaled against the one maxStat given at
 * construction. getItemViewType uses the bar layout resource as the view type, onCreateViewHolder
 * maps that type back to a CompareGraphBarViewHolder, and onBindViewHolder hands that holder the
 * item and maxStat.
 */
package app.compare.graph

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats

class CompareGraphAdapter(
    private val context: Context,
    private val maxStat: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(CompareGraphDiffCallback()) {
    /**
     * Made public so CompareGraphItemDecoration can read the item behind a child view.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is GraphSelectedStats -> CompareGraphBarViewHolder.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CompareGraphBarViewHolder -> {
                holder.bindStats(item as GraphSelectedStats, maxStat)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = with(LayoutInflater.from(context)) {
        // Any view type other than the bar layout yields null, so the trailing !! throws.
        when (viewType) {
            CompareGraphBarViewHolder.getLayoutRes() -> CompareGraphBarViewHolder.create(this@CompareGraphAdapter.context, this, parent)
            else -> null
        }
    }!!
}
