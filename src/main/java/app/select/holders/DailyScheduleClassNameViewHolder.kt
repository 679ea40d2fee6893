package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.select.R

/** The name of a class over its modules in the daily schedule. */
class DailyScheduleClassNameViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val nameTv: TextView = view.findViewById(R.id.class_name_tv)

    fun bind(item: DailyScheduleClassNameItem) {
        nameTv.text = item.className
    }

    companion object {
        val layoutRes = R.layout.item_tbselect_class_name

        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): DailyScheduleClassNameViewHolder =
            DailyScheduleClassNameViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
