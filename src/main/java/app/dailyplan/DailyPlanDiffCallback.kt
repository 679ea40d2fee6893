/*
 * Tells ListAdapter how to diff daily plan lists, with a day's date as its identity. An item that
 * is not DailyPlanDayModules on either side never counts as the same item or the same content.
 */
package app.dailyplan

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules

class DailyPlanDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Example: old and new day share a date but countOfProgress goes from 2 to 3. This returns
        // true and areContentsTheSame returns false, so the row is rebound in place rather than
        // removed and reinserted.
        return oldItem is DailyPlanDayModules && newItem is DailyPlanDayModules && oldItem.date == newItem.date

    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // A day is rebound when its date, moduleIdList or completed-module count differs.
        return oldItem is DailyPlanDayModules && newItem is DailyPlanDayModules && oldItem.date== newItem.date && oldItem.moduleIdList== newItem.moduleIdList && oldItem.countOfProgress == newItem.countOfProgress
    }
}
