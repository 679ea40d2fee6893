/*
 * Lists DailyScheduleDate rows, sharing one TestBookSelectViewModel that each holder receives both
 * at creation and on every bind. DailyScheduleDiffCallback matches rows by day and rebinds a row
 * when its isSelected flag changes.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.select.holders.DailyScheduleDateViewHolder

import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate

import select.viewmodels.TestBookSelectViewModel

class DailyScheduleAdapter(
    private val viewModel: TestBookSelectViewModel
): ListAdapter<Any, RecyclerView.ViewHolder>(DailyScheduleDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // DailyScheduleDate items use the holder's layoutRes as view type and anything else 0. The
        // type only splits the recycling pools, because onCreateViewHolder builds the same holder
        // for both.
        return when (getItem(position)) {
            is DailyScheduleDate -> DailyScheduleDateViewHolder.factory.layoutRes
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val factory = DailyScheduleDateViewHolder.factory
        return when (viewType) {
            factory.layoutRes -> {
                factory.create(inflater, parent, viewModel)
            }
            else -> factory.create(inflater, parent, viewModel)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only DailyScheduleDateViewHolder is ever created and the item is cast to
        // DailyScheduleDate, so an item of another type throws ClassCastException here.
        when (holder) {
            is DailyScheduleDateViewHolder -> holder.bind(getItem(position) as DailyScheduleDate, viewModel)
        }
    }
}
