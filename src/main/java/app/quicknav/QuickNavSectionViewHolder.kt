/*
 * Holds a section row that hosts its own nested grid of quick navigation tiles. create inflates
 * the section layout through data binding. bind then sets up a five-column grid and a new
 * QuickNavAdapter with the given listener, and submits the section's items.
 */
package app.quicknav

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.TestSeriesExploreQuickNavSectionBinding
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.explore.QuickNavigationSectionViewType

class QuickNavSectionViewHolder(private val binding: TestSeriesExploreQuickNavSectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun getLayoutRes(): Int = R.layout.layout_test_series_explore_quick_nav

        fun create(inflater: LayoutInflater, parent: ViewGroup): QuickNavSectionViewHolder {
            // attachToRoot is false because RecyclerView adds the holder's view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<TestSeriesExploreQuickNavSectionBinding>(
                inflater, Companion.getLayoutRes(), parent, false
            )

            return QuickNavSectionViewHolder(binding)
        }
    }

    fun bind(item: QuickNavigationSectionViewType, clickListener: QuickNavClickListener) {
        // Each bind builds a fresh layout manager and adapter, so a recycled holder never reuses
        // the previous section's list. With 5 columns, 7 items fill one row of 5 and a second row
        // of 2.
        val manager = GridLayoutManager(
            itemView.context,
            5
        )
        val adapter = QuickNavAdapter(clickListener)
        val view = binding.quickNavRecyclerView
        view.layoutManager = manager
        view.adapter = adapter
        // submitList diffs on a background thread, so the tiles can appear a frame after bind
        // returns.
        adapter.submitList(item.quickNavItemList)
    }
}
