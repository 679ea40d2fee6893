/*
 * Displays a set of stage chips, one StageTabViewHolder per TestSeriesAnalysisStagesChip, each
 * bound with the shared click listener. Any other item gets type 0 and an unbound empty holder.
 */
package testseries.analysis.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.Listener
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip
import testseries.analysis.adapters.StageTabViewHolder

class StagesChipsAdapter (
    private val clickListener: Listener
) : ListAdapter<Any, RecyclerView.ViewHolder>(StagesChipsDiffCallback()) {

    override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TestSeriesAnalysisStagesChip -> TYPE_CHIP

            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The cast holds because only chip items produce TYPE_CHIP, and empty holders match no
        // branch.
        when (holder) {
            is StageTabViewHolder -> {
                holder.bind(item as TestSeriesAnalysisStagesChip, clickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_CHIP -> StageTabViewHolder.create(layoutInflater, parent)

            else -> EmptyItemViewHolder.create(parent)
        }
    }

    companion object {
        private const val TYPE_CHIP = 0x01
        /**
         * Public, unlike TYPE_CHIP, so other code can read it as StagesChipsAdapter.SPAN_COUNT.
         */
        const val SPAN_COUNT = 8
    }
}
