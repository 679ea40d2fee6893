/*
 * Binds one chip in a row of stage tabs and shows its title with the first letter upper-cased. An
 * unselected chip gets an unselected background and grey text, both chosen by AppPrefs.theme, plus
 * a click listener that reports the title through onTertiaryAction. A selected chip gets the
 * selected background, white text and no click listener, so tapping the current tab does nothing.
 */
package testseries.analysis.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.Listener
import app.prefs.AppPrefs
import app.testseries.binding.StageTabBinding
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip

class StageTabViewHolder(private val binding: StageTabBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.item_stage_tab

        @LayoutRes
        fun getLayoutRes() = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): StageTabViewHolder {
            val binding: StageTabBinding =
                DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return StageTabViewHolder(binding)
        }
    }

    private fun onTabClick(
        clickListener: Listener,
        item: TestSeriesAnalysisStagesChip,
        viewHolder: StageTabViewHolder,
        it: View
    ) {
        // The chip title is passed as the action type, together with the itemView's context.
        val type = item.title
        val context = viewHolder.itemView.context
        clickListener.onTertiaryAction(type, context)
    }

    fun bind(item: TestSeriesAnalysisStagesChip, clickListener: Listener) {
        // The isNotEmpty guard keeps substring(1) from running on an empty title. For example, a
        // title of "stage 2" shows as "Stage 2".
        if (item.title.isNotEmpty())
            binding.stageTabTv.text =
                "${item.title.getOrNull(0)?.uppercaseChar()}${item.title.substring(1)}"

        if (!item.isSelected) {
            // A theme value of 1 selects the dark unselected drawable with grey40 text. Any other
            // value uses the plain unselected drawable with Color.GRAY.
            if (AppPrefs.theme == 1) {
                binding.stageTabContainer.background =
                    binding.root.context.getDrawable(R.drawable.bg_stage_tab_unselected_dark)
                binding.stageTabTv.setTextColor(itemView.resources.getColor(R.color.grey40))
            } else {
                binding.stageTabContainer.background =
                    binding.root.context.getDrawable(R.drawable.bg_stage_tab_unselected)
                binding.stageTabTv.setTextColor(Color.GRAY)
            }

            binding.stageTabContainer.setOnClickListener {
                onTabClick(clickListener, item, this, it)
            }
        } else {
            binding.stageTabContainer.background =
                binding.root.context.getDrawable(R.drawable.bg_stage_tab_selected)
            binding.stageTabTv.setTextColor(Color.WHITE)
            // Holders are recycled, so without this a chip that was unselected in an earlier bind
            // would keep its old click handler after becoming selected.
            binding.stageTabContainer.setOnClickListener(null)
        }
    }
}
