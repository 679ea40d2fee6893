/*
 * Lets DiffUtil match schedule dates by day through DateUtils2.isSameDay and rebind one only when
 * isSelected differs. Moving the selection from one day to another therefore updates just those
 * two rows. Pairs not both DailyScheduleDate count as the same item with the same contents.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate

class DailyScheduleDiffCallback : DiffUtil.ItemCallback<Any>()  {

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
            oldItem !is DailyScheduleDate ||newItem !is DailyScheduleDate ||
            oldItem.isSelected ==newItem.isSelected

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            if (oldItem is DailyScheduleDate && newItem is DailyScheduleDate){
                DateUtils2.isSameDay(oldItem.date, newItem.date)
            }else true
}
