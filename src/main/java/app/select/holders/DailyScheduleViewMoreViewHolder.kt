package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.select.R
import select.viewmodels.TestBookSelectViewModel

/**
 * The "view more" row under a class of the daily schedule: a tap shows the rest of the class's
 * modules, or hides them again once shown.
 */
class DailyScheduleViewMoreViewHolder(
    view: View,
    private val viewModel: TestBookSelectViewModel
) : RecyclerView.ViewHolder(view) {

    private val viewMoreTv: TextView = view.findViewById(R.id.view_more_tv)

    fun bind(item: DailyScheduleViewMoreItem) {
        viewMoreTv.setText(item.title)
        itemView.setOnClickListener {
            viewModel.onViewMoreClicked(item)
            item.shouldExpand = !item.shouldExpand
        }
    }

    companion object {
        val layoutRes = R.layout.item_tbselect_view_more

        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes

        @Suppress("UNUSED_PARAMETER")
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager,
            viewModel: TestBookSelectViewModel
        ): DailyScheduleViewMoreViewHolder =
            DailyScheduleViewMoreViewHolder(inflater.inflate(layoutRes, parent, false), viewModel)
    }
}
