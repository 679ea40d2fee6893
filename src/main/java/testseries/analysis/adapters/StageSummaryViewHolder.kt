/*
 * Renders one stage's summary row: the stage name, rank out of total students, average score out
 * of maximum score, and a badge. bind formats the numbers and picks the badge background from
 * whether the stage number is odd or even. It sends clicks on both the CTA and the whole row to
 * the listener's onPrimaryAction, along with the stage name.
 */
package testseries.analysis.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.Listener
import app.testseries.binding.StageSummaryBinding
import app.ui.util.setThrottledClickListener
import app.ui.ext.capitalizeFirst
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.TestSeriesStageSummaryData
import com.dornerio.tbapp.base_test_series_module.R
import java.text.DecimalFormat

class StageSummaryViewHolder(private val binding: StageSummaryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.item_test_series_stage_summary

        @LayoutRes
        fun getLayoutRes() = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): StageSummaryViewHolder {
            val binding: StageSummaryBinding =
                DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return StageSummaryViewHolder(binding)
        }
    }


    /**
     * Counts up to 9999 are shown as plain digits. Larger counts are divided by 1000 and shown
     * with at most one decimal and a K suffix: 9999 stays "9999", 10000 becomes "10K" and 12345
     * becomes "12.3K".
     */
    private fun formatCount(count: Int): String {
        return if (count > 9999) {
            val df = DecimalFormat("0.#")
            return df.format(count / 1000.0) + "K"
        } else {
            count.toString()
        }
    }

    /**
     * Captured at construction, before any bind can swap the badge background, so that even stage
     * numbers can restore it on a recycled holder.
     */
    private val defaultBadgeBackground = binding.stageBadge.background

    fun bind(item: TestSeriesStageSummaryData, clickListener: Listener) {

        // A stage value of "none" hides the stage layout, but the rest of the row is still bound.
        binding.stageLayout.visibility = if (item.stage == "none") View.GONE else View.VISIBLE

        binding.stageNameTv.text = item.stage.capitalizeFirst()
        binding.rankTv.text =
            formatCount(item.allIndiaRank)
        binding.totalStudentsTv.text =
            "/" + formatCount(item.totalStudents)
        // The average score keeps one decimal, so 72.46 shows as 72.5. The max score is cut to an
        // integer, so 99.9 shows as /99.
        binding.averageScoreTv.text = "%.1f".format(item.averageScore)
        binding.maxScoreTv.text = "/" + item.maxScore.toInt()

        // Odd stage numbers get the violet gradient badge; even numbers keep the badge's original
        // background.
        if (item.stageNo % 2 != 0) binding.stageBadge.background =
            itemView.resources.getDrawable(R.drawable.bg_badge_violet_gradient)
        else binding.stageBadge.background = defaultBadgeBackground

        binding.checkAnalysisCtaTv.setThrottledClickListener { clickListener.onPrimaryAction(item.stage, itemView.context) }
        binding.root.setThrottledClickListener { clickListener.onPrimaryAction(item.stage, itemView.context) }
    }
}
