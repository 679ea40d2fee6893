/*
 * Adds a horizontal RecyclerView of stage chips to the inflated row's root in code, filling the
 * row's width and wrapping its height. On each call, bind gives that list a new StagesChipsAdapter
 * wired to the click listener and submits the data's stages.
 */
package app.leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ItemTestSeriesAnalysisStagesChipsLayoutBindingImpl
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChipsListData
import testseries.analysis.adapter.StagesChipsAdapter

/**
 * The analysis list's row of exam stage chips, side by side in a horizontal list; a tap on a chip
 * goes to the listener.
 */
class StagesChipsListViewHolder(
    binding: ItemTestSeriesAnalysisStagesChipsLayoutBindingImpl
) : RecyclerView.ViewHolder(binding.root) {

    private val chipsList = RecyclerView(binding.root.context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * The root must be a ViewGroup, or the cast fails. Adding the list in init, once per holder,
     * keeps recycled rows from stacking lists.
     */
    init {
        (binding.root as ViewGroup).addView(
            chipsList,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(data: TestSeriesAnalysisStagesChipsListData, clickListener: Listener) {
        // A new adapter on every bind makes chips call the listener passed this time. The previous
        // adapter and its list are dropped.
        val adapter = StagesChipsAdapter(clickListener)
        chipsList.adapter = adapter
        adapter.submitList(data.stages)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): StagesChipsListViewHolder =
            StagesChipsListViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_test_series_analysis_stages_chips_layout, parent, false)
            )
    }
}
