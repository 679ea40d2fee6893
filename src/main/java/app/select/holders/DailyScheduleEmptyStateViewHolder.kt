/*
 * Shows a static layout, so create only inflates it and bind has nothing to set.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.select.R
import select.viewmodels.TestBookSelectViewModel

/** The row of a schedule day without classes: a fixed message. */
class DailyScheduleEmptyStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind() {}

    companion object {
        val layoutRes = R.layout.item_tbselect_schedule_empty

        /** The course dashboard's names for the same row. */
        val factory get() = this
        /**
         * The layout id doubles as the adapter's view type, so it must differ from every other row
         * type in the same list.
         */
        val viewType get() = layoutRes

        /**
         * Takes the same arguments as DailyScheduleViewMoreViewHolder.create, so both can be
         * called the same way.
         */
        @Suppress("UNUSED_PARAMETER")
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager,
            viewModel: TestBookSelectViewModel
        ): DailyScheduleEmptyStateViewHolder =
            DailyScheduleEmptyStateViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
