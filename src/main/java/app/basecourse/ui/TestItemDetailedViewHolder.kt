/*
 * Binds a detailed test row from a TestItemViewType: title, date or metaData, seen tick, click
 * handling, module bundle and page-specific card styling. Unlike the doubt-class row, it resets
 * the date offset for unseen items and tags the bundle for attempted or seen tests. Later checks
 * override earlier ones, so when both flags are set the daily-plan card styling replaces the
 * select-page margins.
 */
package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.callbacks.CourseModuleListener
import download3.ModuleTypeKeys
import app.basecourse.databinding.TestActiveBinding
import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.resource_module.R

class TestItemDetailedViewHolder constructor(
    private val binding: TestActiveBinding
) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(clickListener: CourseModuleListener, testItemViewType: TestItemViewType) {
        binding.title.text =
            testItemViewType.getTitle(itemView.context)
        binding.date.text = testItemViewType.date

        if(testItemViewType.isDateVisible){
            binding.date.visibility = View.VISIBLE
        }else{
            binding.date.visibility = View.GONE
        }
        if(testItemViewType.isSeen){
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.date.text = testItemViewType.metaData
            binding.date.translationX = DimensionUtils.dp(-4).toFloat()
        }else{
            binding.icon.visibility = View.GONE
            // Resets the 4 dp shift that an earlier seen item may have left on this recycled view.
            binding.date.translationX = 0f
        }
        val curTime = testItemViewType.curTime
        val startTime = testItemViewType.startTime
        // Once the current time is past a known start time, the date slot shows metaData even for
        // unseen items.
        if(startTime != null && curTime != null && curTime > startTime){
            binding.date.text = testItemViewType.metaData
        }

        // The current entity is drawn on grey with a null clickListener, so tapping it does
        // nothing. Other rows get the listener, and next-activity rows also get 16 px of vertical
        // padding, since setPadding takes pixels.
        if(testItemViewType.isCurrentEntity){
            binding.container.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.clickListener = null
        }else{
            if(testItemViewType.isOnNextActivityPage){
                binding.container.setPadding(0, 16, 0,16)
            }
            binding.clickListener = clickListener
        }

        // Attempted or seen tests get ModuleTypeKeys.clickTag() set on their bundle before it is
        // handed to the layout below.
        if(testItemViewType.isAttempted || testItemViewType.isSeen){
            testItemViewType.selvoLiaModuleBundle?.setClickTag(ModuleTypeKeys.clickTag())
        }

        binding.selvoLiaModuleBundle = testItemViewType.selvoLiaModuleBundle


        // Select page: flat secondary background with no elevation. Hidden rows collapse to 0×0,
        // and visible rows fill the width with 16 dp side margins.
        if(testItemViewType.isOnSelectPage){
            binding.root.background = null
            binding.root.elevation = 0f
            binding.root.setBackgroundColor(ThemeUtils.resolveColor(binding.root.context, R.attr.color_appSecondaryBackground))
            if (testItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT)
                params.setMargins(DimensionUtils.dp(16), DimensionUtils.dp(0), DimensionUtils.dp(16), DimensionUtils.dp(0))
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }


        // The daily-plan card background and zero margins apply only off the next-activity page,
        // which gets the overlay below instead.
        if(testItemViewType.isOnDailyPlanPage && !testItemViewType.isOnNextActivityPage){
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT)
            params.setMargins(DimensionUtils.dp(0), DimensionUtils.dp(0), DimensionUtils.dp(0), DimensionUtils.dp(0))
            binding.root.layoutParams = params
        }

        // Dims the row with a 60% opaque overlay.
        if(testItemViewType.isOnNextActivityPage){
            binding.overlay.visibility = View.VISIBLE
            binding.overlay.alpha = 0.6F
        }
    }
}
