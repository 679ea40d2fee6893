/*
 * Shows the performance summary as a nested grid of analysis cards, two per row. Each time bind
 * runs, it gives the inner RecyclerView a new GridLayoutManager and a new AnalysisCardAdapter,
 * then submits the item's card list to that adapter. Because of this, nothing from a previous
 * item's adapter carries over to a recycled holder.
 */
package testseries.analysis.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.AnalysisCardsListBaseBinding
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisPerformanceSummary
import testseries.analysis.adapter.AnalysisCardAdapter

class PerformanceSummaryViewHolder(private val binding: AnalysisCardsListBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.item_test_series_analysis_performace_summary

        @LayoutRes
        fun getLayoutRes() = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): PerformanceSummaryViewHolder {
            val binding: AnalysisCardsListBaseBinding =
                DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return PerformanceSummaryViewHolder(binding)
        }
    }

    fun bind(item: TestSeriesAnalysisPerformanceSummary) {
        // The span count of 2 places the cards two across. For example, five cards fill three
        // rows, and the last row holds one card.
        val gridLayoutManager = GridLayoutManager(itemView.context, 2)
        val cardsAdapter = AnalysisCardAdapter()
        binding.cardsRv.apply {
            layoutManager = gridLayoutManager
            adapter = cardsAdapter
        }
        cardsAdapter.submitList(item.listOfTestSeriesAnalysisCards)
    }
}
