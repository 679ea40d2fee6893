/*
 * Renders one date chip of the daily schedule calendar and sends taps to the shared
 * TestBookSelectViewModel. bind formats the date and chooses the day label. It then styles the
 * chip by the item's isSelected flag, and finally installs a click listener. A tap applies the
 * schedule for that date, requests the schedules for it, and sets flagState to true, in that
 * order.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.select.R
import databinding3.ItemTbselectDailyScheduleDateBinding
import app.ui.util.ThemeUtils
import select.viewmodels.TestBookSelectViewModel

/**
 * Date item of the daily schedule calendar
 */
class DailyScheduleDateViewHolder(private val binding: ItemTbselectDailyScheduleDateBinding,
                                  private val viewModel: TestBookSelectViewModel) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val factory get() = this

        val layoutRes = R.layout.item_tbselect_daily_schedule_date

        fun create(inflater: LayoutInflater, parent: ViewGroup, viewModel: TestBookSelectViewModel):
                DailyScheduleDateViewHolder {
            val binding = DataBindingUtil.inflate<ItemTbselectDailyScheduleDateBinding>(
                inflater, layoutRes, parent, false
            )
            return DailyScheduleDateViewHolder(binding, viewModel)
        }
    }

    fun bind(dailyScheduleDate: DailyScheduleDate, viewModel: TestBookSelectViewModel) {
        binding.dateText.text = DateUtils2.formatDate(dailyScheduleDate.date)

        // "Today" is judged against the view model's lastRefreshDate, not the current clock. The
        // label therefore follows the day of the last refresh.
        if (DateUtils2.isSameDay(dailyScheduleDate.date, viewModel.lastRefreshDate)) {
            binding.dayText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.today)
        } else {
            binding.dayText.text = DateUtils2.formatDayOfWeek(dailyScheduleDate.date)
        }

        // Selected chips use fixed drawables and colors. Unselected chips take their container
        // background and their day-text color from theme attributes, so those parts follow the
        // active theme.
        if (dailyScheduleDate.isSelected) {
            binding.dateContainer.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_rounded6_light_blue)
            binding.dateText.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_blue_4788f4_rounded)
            binding.dateText.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white))
            binding.dayText.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.dark_grey))
        } else {
            // The attribute is resolved to a resource id first because setBackgroundResource needs
            // an id rather than a drawable.
            val resId = ThemeUtils.resolveDrawableAttr(itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.selector_bg_rounded_white_nostroke
            )
            binding.dateContainer.setBackgroundResource(resId)
            binding.dateText.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_rounded6_light_grey)
            binding.dateText.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.dark_grey))
            // This check repeats the "today" test from above, so an unselected today chip keeps
            // the primary text color. Every other unselected date uses the secondary color.
            if (DateUtils2.isSameDay(dailyScheduleDate.date, viewModel.lastRefreshDate)) {
                binding.dayText.setTextColor(
                    ThemeUtils.resolveColorAttr(itemView.context, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary))
            } else {
                binding.dayText.setTextColor(
                    ThemeUtils.resolveColorAttr(itemView.context, com.dornerio.tbapp.resource_module.R.attr.color_textSecondary))
            }
        }

        // Each bind replaces the listener, so a recycled chip always reports the date it currently
        // shows.
        itemView.setOnClickListener { onDateClick(viewModel, dailyScheduleDate, it) }
    }

    /**
     * The apply call and the fetch call both receive the same date object. flagState is only set
     * to true after both calls have been made.
     */
    private fun onDateClick(viewModel: TestBookSelectViewModel, dailyScheduleDate: DailyScheduleDate, view: View) {
        viewModel.applyScheduleForDate(dailyScheduleDate, false)
        viewModel.fetchSchedulesForDate(dailyScheduleDate, false, false)
        viewModel.flagState.value = true
    }
}
