/*
 * Binds one analysis stat card: name, scored and total values, an info tooltip, an optional
 * improvement chip, and an icon picked by card type and app theme. bind runs the tooltip and
 * improvement steps first and then the icon switch. Showing and hiding the tooltip live in the
 * companion and act on the holder passed in, with the hide scheduled on the tooltip view itself.
 */
package testseries.analysis.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.testseries.binding.AnalysisCardBaseBinding
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisCardData

class TestSeriesAnalysisCardViewHolder(private val binding: AnalysisCardBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val LAYOUT_RES: Int =
            R.layout.item_test_series_analysis_performance_card

        fun getLayoutId(): Int {
            return LAYOUT_RES
        }

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): TestSeriesAnalysisCardViewHolder {
            val binding: AnalysisCardBaseBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return TestSeriesAnalysisCardViewHolder(binding)
        }

        /**
         * Shows the tooltip and its arrow, then posts a hide 4000 ms later on tooltipTv. Each tap
         * posts another hide, so the tooltip disappears 4 s after the earliest tap whose hide is
         * still pending.
         */
        private fun showTooltip(holder: TestSeriesAnalysisCardViewHolder, view: View) {
            holder.binding.tooltipTv.visibility = View.VISIBLE
            holder.binding.tooltipArrow.visibility = View.VISIBLE
            holder.binding.tooltipTv.postDelayed(
                { hideTooltip(holder) }
                , 4000
            )
        }

        /**
         * INVISIBLE rather than GONE keeps the tooltip's space in the layout, so hiding it does
         * not shift the card's other views.
         */
        private fun hideTooltip(holder: TestSeriesAnalysisCardViewHolder) {
            holder.binding.tooltipTv.visibility = View.INVISIBLE
            holder.binding.tooltipArrow.visibility = View.INVISIBLE
        }
    }

    /**
     * Theme 0 selects the light drawable and any other value from AppPrefs.getTheme() selects the
     * _dark variant; the three setters below follow the same rule.
     */
    private fun setAirIcon(data: TestSeriesAnalysisCardData, theme: Int) {
        if (theme == 0) {
            binding.cardIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_series_analysis_air)
        } else {
            binding.cardIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_series_analysis_air_dark)
        }
    }

    private fun setAccuracyIcon(data: TestSeriesAnalysisCardData, theme: Int) {
        if (theme == 0) {
            binding.cardIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_series_analysis_accuracy)
        } else {
            binding.cardIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_series_analysis_accuracy_dark)
        }
    }

    private fun setAttemptIcon(data: TestSeriesAnalysisCardData, theme: Int) {
        if (theme == 0) {
            binding.cardIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_series_analysis_attempt)
        } else {
            binding.cardIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_series_analysis_attempt_dark)
        }
    }

    private fun setAverageIcon(data: TestSeriesAnalysisCardData, theme: Int) {
        if (theme == 0) {
            binding.cardIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_series_analysis_average)
        } else {
            binding.cardIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_series_analysis_average_dark)
        }
    }

    /**
     * The listener is replaced on each bind, so a tap on a recycled holder shows the current
     * item's tooltip text.
     */
    private fun bindTooltip(data: TestSeriesAnalysisCardData) {
        binding.tooltipTv.text = data.infoTooltip
        binding.infoIv.setOnClickListener { showTooltip(this, it) }
    }

    /**
     * An improvement draws a green chip with the arrow at 0°, and a decline draws a red chip with
     * the arrow turned 180°. Rotation is set on both paths, so a recycled arrow never keeps the
     * other orientation. When the card is hidden, percentChangeTv keeps its old text inside the
     * GONE card.
     */
    private fun bindImprovement(data: TestSeriesAnalysisCardData) {
        if (data.showImprovementCard) {
            binding.improvementCard.visibility = View.VISIBLE
            binding.percentChangeTv.text = data.percentChange

            val improvementCl = binding.percentChangeCl
            val percentTv = binding.percentChangeTv
            val improvementIv = binding.percentChangeIv
            if (data.isImprovement) {
                improvementCl.setBackgroundResource(R.color.green_B2F7CF)
                percentTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.green_0C9459
                    )
                )
                improvementIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_icon_green_arrow)
                improvementIv.rotation = 0f
            } else {
                improvementCl.setBackgroundResource(R.color.red30)
                percentTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.red60
                    )
                )
                improvementIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_icon_red_arrow)
                improvementIv.rotation = 180f
            }
        } else {
            binding.improvementCard.visibility = View.GONE
        }
    }

    fun bind(item: TestSeriesAnalysisCardData) {
        binding.cardTv.text = item.name
        binding.scoredTv.text = item.scored
        binding.totalTv.text = item.total

        bindTooltip(item)
        bindImprovement(item)

        // Types 0 to 3 map to the AIR, accuracy, attempt and average icons. Any other type sets no
        // icon, so cardIv keeps whatever it showed before.
        val theme = AppPrefs.getTheme()
        when (item.type) {
            0 -> setAirIcon(item, theme)
            1 -> setAccuracyIcon(item, theme)
            2 -> setAttemptIcon(item, theme)
            3 -> setAverageIcon(item, theme)
        }
    }
}
