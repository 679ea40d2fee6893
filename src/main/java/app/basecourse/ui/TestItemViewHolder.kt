/*
 * Binds an inactive test row from a TestItemViewType. It is a reduced form of the detailed test
 * row, with no seen tick, date visibility or start-time check. It marks the module bundle inactive
 * before handing it to the layout, then applies current-entity, select-page, next-activity and
 * daily-plan styling in that order.
 */
package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.callbacks.CourseModuleListener
import app.basecourse.databinding.TestInactiveBinding
import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.resource_module.R

class TestItemViewHolder constructor(
    private val binding: TestInactiveBinding
) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(clickListener: CourseModuleListener, testItemViewType: TestItemViewType) {
        binding.title.text =
            testItemViewType.getTitle(itemView.context)
        binding.date.text = testItemViewType.date

        // The bundle is required: a null selvoLiaModuleBundle throws NullPointerException here.
        val selvoLiaModuleBundle = testItemViewType.selvoLiaModuleBundle!!
        // The bundle is marked inactive before binding, so the layout reads it as inactive.
        selvoLiaModuleBundle.setActive(false)
        binding.selvoLiaModuleBundle = selvoLiaModuleBundle

        // The current entity gets a grey background and no click listener. Other rows are
        // clickable, and next-activity rows also get 16 px of vertical padding.
        if(testItemViewType.isCurrentEntity){
            binding.container.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.clickListener = null
        }else{
            binding.clickListener = clickListener
            if(testItemViewType.isOnNextActivityPage){
                binding.container.setPadding(0, 16, 0,16)
            }
        }
        // Select page: hidden rows collapse to 0×0 so they take no space, and visible rows fill
        // the width with 16 dp side margins.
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

        if(testItemViewType.isOnNextActivityPage){
            binding.overlay.visibility = View.VISIBLE
            binding.overlay.alpha = 0.6F
        }

        // This runs after the select-page block, so on a daily-plan page the card background and
        // zero margins replace the select-page styling.
        if(testItemViewType.isOnDailyPlanPage && !testItemViewType.isOnNextActivityPage){
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT)
            params.setMargins(DimensionUtils.dp(0), DimensionUtils.dp(0), DimensionUtils.dp(0), DimensionUtils.dp(0))
            binding.root.layoutParams = params
        }
    }
}
