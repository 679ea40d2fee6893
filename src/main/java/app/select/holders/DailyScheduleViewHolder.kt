/*
 * Shows a horizontally scrolling strip of schedule dates with a month label, the current date, the
 * selected date, a progress overlay and a button that returns to today. On its first bind the
 * holder builds a DailyScheduleAdapter and a scroll listener; each later bind swaps in the new
 * date list, scrolls to the selected date when asked, submits the dates and refreshes the other
 * views. The scroll listener updates the month label and the today button from the first visible
 * position, which it compares with selectedIndex. selectedIndex is set at the end of each bind.
 * Progress is shown either from bind's item or from the view model's flagState observer added in
 * create; the today button also sets that flag.
 */
package app.select.holders

import app.adapter.DailyScheduleAdapter
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ScheduleItemBinding
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.select.R
import select.TestBookSelectFragment
import java.util.Date
import app.ui.util.DimensionUtils
import select.viewmodels.TestBookSelectViewModel

class DailyScheduleViewHolder(
    val binding: ScheduleItemBinding,
    private val viewModel: TestBookSelectViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind and reused on every later bind of this holder.
     */
    lateinit var adapter: DailyScheduleAdapter

    /**
     * Index of today in the date list, compared with the scroll position. It starts at 60 and
     * keeps its previous value when no date in the list is today.
     */
    private var selectedIndex = 60
    private val scroller = SnapSmoothScroller(binding.root.context)

    private var scrollListener: ScheduleScrollListener? = null

    class SnapSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * -1 is LinearSmoothScroller's snap-to-start, so the target date lands at the left edge.
         */
        override fun getHorizontalSnapPreference(): Int = -1
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // Speeds up the scroll to 10 ms per inch of travel, which is about 0.024 ms per pixel
            // at 420 dpi.
            return if (displayMetrics != null) 10f / displayMetrics.densityDpi else super.calculateSpeedPerPixel(displayMetrics)
        }
    }

    /**
     * Reads from the list of the latest bind; each bind replaces it.
     */
    private class ScheduleScrollListener(
        var list: ArrayList<DailyScheduleDate>,
        private val holder: DailyScheduleViewHolder
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // This cast assumes the strip's layout manager is a LinearLayoutManager; any other
            // type throws here.
            val lm = recyclerView.layoutManager as LinearLayoutManager
            val position = lm.findFirstVisibleItemPosition()
            // Skips NO_POSITION (-1) and positions outside the current list, such as while the
            // list is empty.
            if (position in list.indices) {
                val date = list[position]
                holder.binding.monthTv.text = DateUtils2.formatShort(date.date)
                holder.updateScrollButton(position)
            }
        }
    }

    fun bind(item: DailyScheduleDateResponse) {
        // The adapter and scroll listener are attached only once per holder, so a rebind does not
        // stack extra listeners.
        if (!::adapter.isInitialized) {
            adapter = DailyScheduleAdapter(viewModel)
            setupRecycler(item.dailyScheduleDateList)
        }
        // Points the one existing listener at the new list so its index lookups match this bind's
        // data.
        scrollListener?.list = item.dailyScheduleDateList

        // Scrolling runs before the new list is submitted, using the indices of this bind's list.
        if (item.shouldAutoScroll) {
            if (item.shouldSmoothScroll) {
                smoothScrollToSelected(item)
            } else {
                scrollToSelected(item)
            }
        }

        // toList passes the adapter a separate copy, so later changes to the ArrayList do not
        // reach the submitted list.
        submitDates(item.dailyScheduleDateList)

        bindRootVisibility(item)
        bindProgress(item)
        bindClickListeners(item)
        bindCurrentDate()
        // This runs last, so the selectedIndex read by updateScrollButton only changes once the
        // rest of the bind is done.
        findTodayPosition(item)
    }

    private fun setupRecycler(list: ArrayList<DailyScheduleDate>) {
        binding.dateRv.layoutManager =
            SmoothScrollLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.dateRv.adapter = adapter
        val listener = ScheduleScrollListener(list, this)
        scrollListener = listener
        binding.dateRv.addOnScrollListener(listener)
    }

    private fun bindCurrentDate() {
        binding.currentDateTv.text = DateUtils2.formatDate(Date())
    }

    private fun findTodayPosition(item: DailyScheduleDateResponse) {
        for ((index, date) in item.dailyScheduleDateList.withIndex()) {
            if (DateUtils2.isSameDay(date.date, Date())) {
                selectedIndex = index
                break
            }
        }
    }

    private fun submitDates(list: ArrayList<DailyScheduleDate>) {
        adapter.submitList(list.toList())
    }

    private fun bindSelectedDate(item: DailyScheduleDateResponse) {
        for (date in item.dailyScheduleDateList) {
            if (date.isSelected) {
                // Only the first selected date is shown. If none is selected, the text keeps its
                // earlier value.
                binding.selectedDateTv.text = DateUtils2.formatSelected(date.date)
                break
            }
        }
    }

    private fun bindRootVisibility(item: DailyScheduleDateResponse) {
        if (item.shouldVisible) {
            binding.root.visibility = View.VISIBLE
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(DimensionUtils.toPx(0), DimensionUtils.toPx(0), DimensionUtils.toPx(0), DimensionUtils.toPx(0))
            }
        } else {
            binding.root.visibility = View.GONE
            // A GONE view with 0×0 layout params takes no space in the parent list.
            binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

    private fun bindProgress(item: DailyScheduleDateResponse) {
        // The selected-date text is refreshed only when progress is hidden. While loading it keeps
        // its old text, drawn at half alpha.
        if (item.shouldShowProgress) {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBackground.visibility = View.VISIBLE

            setEnabledAlpha(true)
        } else {
            binding.progressBackground.visibility = View.GONE
            binding.progressBar.visibility = View.GONE

            bindSelectedDate(item)

            setEnabledAlpha(false)
        }
    }

    private fun setEnabledAlpha(enabled: Boolean) {
        // A true argument dims the text to 0.5 and false restores it to 1.
        if (enabled) {
            binding.selectedDateTv.alpha = 0.5f
        } else {
            binding.selectedDateTv.alpha = 1f
        }
    }

    private fun bindClickListeners(item: DailyScheduleDateResponse) {
        binding.selectedDateTv.setOnClickListener { onSelectedClick(this, item, it) }
        binding.todayButton.setOnClickListener { onAddDateClick(this, it) }
    }

    // The button is hidden only while the visible position is at most 5 items before today's position
    private fun updateScrollButton(position: Int) {
        val distance = selectedIndex - position
        if (distance > 5 || position - selectedIndex > 0) {
            binding.todayButton.visibility = View.VISIBLE
        } else {
            binding.todayButton.visibility = View.GONE
        }
    }

    fun scrollToSelected(dateList: DailyScheduleDateResponse) {
        for ((index, date) in dateList.dailyScheduleDateList.withIndex()) {
            if (date.isSelected) {
                binding.dateRv.layoutManager?.let { lm ->
                    if (index > 1) {
                        lm.scrollToPosition(index - 2)
                    } else {
                        lm.scrollToPosition(index)
                    }
                }
                break
            }
        }
    }

    // Keeps up to two dates before the selected one in view
    fun smoothScrollToSelected(dateList: DailyScheduleDateResponse) {
        for ((index, date) in dateList.dailyScheduleDateList.withIndex()) {
            if (date.isSelected) {
                binding.dateRv.layoutManager?.let { lm ->
                    if (index > 1) {
                        scroller.setTargetPosition(index - 2)
                        lm.startSmoothScroll(scroller)
                    } else {
                        scroller.setTargetPosition(index)
                        lm.startSmoothScroll(scroller)
                    }
                }
                break
            }
        }
    }

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        /**
         * The property getter would otherwise compile to getLayoutRes() and clash with the
         * function of that name; the rename avoids that.
         */
        @get:JvmName("layoutResOfFactory")
        val layoutRes get() = LAYOUT_RES

        private val LAYOUT_RES = R.layout.item_tbselect_daily_schedule

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager,
            viewModel: TestBookSelectViewModel
        ): DailyScheduleViewHolder {
            val binding = DataBindingUtil.inflate<ScheduleItemBinding>(inflater, getLayoutRes(), parent, false)

            // Observers are tied to the lifecycle of each TestBookSelectFragment currently in the
            // manager. If none is present, flagState changes do not reach this row.
            fragmentManager.fragments.forEach {
                if (it is TestBookSelectFragment) {
                    viewModel.flagState.observe(it, Observer { shouldShow ->
                        showProgress(binding, shouldShow)
                    })
                }
            }

            return DailyScheduleViewHolder(binding, viewModel)
        }

        @LayoutRes
        fun getLayoutRes(): Int = LAYOUT_RES

        private fun onSelectedClick(holder: DailyScheduleViewHolder, item: DailyScheduleDateResponse, view: View) {
            holder.smoothScrollToSelected(item)
        }

        private fun onAddDateClick(holder: DailyScheduleViewHolder, view: View) {
            // Builds today's date with its flag set to true, applies it and fetches its schedules.
            val date = DailyScheduleDate(Date(), true)
            holder.viewModel.applyScheduleForDate(date, true)
            holder.viewModel.fetchSchedulesForDate(date, false, false)
            // Setting the flag to true shows the progress overlay through the observer added in
            // create.
            holder.viewModel.flagState.value = true
        }

        private fun showProgress(binding: ScheduleItemBinding, shouldShow: Boolean?) {
            // A null flag value hides the progress overlay.
            val visibility = if (shouldShow == true) View.VISIBLE else View.GONE
            binding.progressBar.visibility = visibility
            binding.progressBackground.visibility = visibility
        }

    }
}
