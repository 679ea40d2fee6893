/*
 * A RecyclerView holder for one day of a daily plan, showing its date, its module progress and a
 * nested list of modules that can be expanded. The view model's progressLiveData holds the adapter
 * position of the one expanded row, and every observer here acts only when that value equals this
 * holder's position. bind works out a from/to date range from the item's date, registers
 * observers, fills the header and then decides whether this row starts expanded. Expanding stores
 * the position and calls loadSchedulesForDate; schedule results then show placeholder shimmers
 * first and the module list after.
 */
package app.dailyplan

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.ext.toRefreshable
import app.basecourse.ui.VideoDownloadViewModel
import app.databinding2.DailyPlanDayBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules
import com.dornerio.tbapp.network.RequestResult
import download3.DateFormatter
import java.text.ParseException
import java.util.Date

class DailyPlanDayViewHolder(
        val binding: DailyPlanDayBinding,
        private val viewModel: DailyPlanItemViewModel,
        private val videoViewModel: VideoDownloadViewModel,
        context: Context
) : RecyclerView.ViewHolder(binding.root)  {

    /**
     * Number of shimmer placeholders to show while loading, recomputed on every bind and capped at
     * four.
     */
    private var moduleCount = 0
    /**
     * Mirrors whether this row is currently shown expanded; it is set alongside each visibility
     * change.
     */
    private var expanded = false
    /**
     * bind runs on every rebind, so this flag keeps the progress observer from being registered
     * more than once per holder instance.
     */
    private var progressObserved = false
    /**
     * One nested adapter per holder, attached to modulesRecyclerView in bind.
     */
    private val adapter = SelvoLiaDashboardAdapter(context, viewModel, videoViewModel)
    private val moduleList = ArrayList<Any>()

    private fun handleModuleResult(moduleResult: RequestResult<*>) {
        // Results are ignored unless this row is the expanded one; Loading and Success update the
        // views, and any other result leaves the current views unchanged.
        if (viewModel.progressLiveData.value != null && (viewModel.progressLiveData.value == adapterPosition)) {
            when (moduleResult) {
                is RequestResult.Loading -> {
                    showLoadingShimmer()
                }
                is RequestResult.Success -> {
                    showModuleList(moduleResult)
                }
                else -> {}
            }
        }
    }
    private fun showLoadingShimmer() {
        // Old placeholders are cleared first so that repeated Loading results do not stack up.
        binding.shimmerContainer.removeAllViews()
        binding.shimmerContainer.visibility = View.VISIBLE
        binding.modulesRecyclerView.visibility = View.GONE
        // With six modules moduleCount is four, so four placeholders are inflated; with zero
        // modules the range 1..0 is empty and none are added.
        for (i in 1..moduleCount) {
            val moduleLoadingLayout = LayoutInflater
                    .from(itemView.context).inflate(R.layout.module_loading_shimmer_layout,
                            binding.shimmerContainer, false)
            binding.shimmerContainer.addView(moduleLoadingLayout)
        }
    }

    private fun showModuleList(moduleResult: RequestResult.Success<*>) {
        Log.d("FINAL_MODULE_LIST", "${moduleResult.data}")
        // Safe cast: data that is not a list, or an empty list, leaves the shimmer visible and the
        // list hidden.
        val moduleList = moduleResult.data as? ArrayList<*>
        if (moduleList !== null && moduleList.isNotEmpty()) {
            adapter.submitList(moduleList)
            binding.modulesRecyclerView.visibility = View.VISIBLE
            binding.expandedSection.visibility = View.VISIBLE
            binding.shimmerContainer.visibility = View.GONE
        }
    }



    private fun submitUpdatedList(moduleFrom: String, moduleTo: String, projData: RequestResult.Success<*>) {
        // Unchecked cast, so data that is not an ArrayList throws ClassCastException here.
        val updatedList = projData.data as ArrayList<Any>
        adapter.submitList(updatedList)
    }

    /**
     * Leaves the shimmer's visibility unchanged; showModuleList is what hides it once data
     * arrives.
     */
    private fun showExpandedViews() {
        binding.modulesRecyclerView.visibility = View.VISIBLE
        binding.expandedSection.visibility = View.VISIBLE
        binding.expandArrow.rotation = 180f

    }

    private fun hideDeepLinkBadge() {
        expanded = false
        binding.todayBadge.visibility = View.GONE
    }

    private fun formatDate(date: Date): String {
        return try {
            // Only ParseException falls back to an empty string; a null result from the formatter
            // throws a NullPointerException through the !!.
            DateFormatter.formatDate(date)!!
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    private fun resetItemViews() {
        binding.expandedSection.visibility = View.GONE
        binding.expandArrow.rotation = 0f
        binding.modulesRecyclerView.visibility = View.GONE
        binding.shimmerContainer.visibility = View.GONE
    }

    private fun expandItem(moduleFrom: String, moduleTo: String) {
        // Once isUpdatePending is set to true below, later calls do nothing while it stays true.
        if (viewModel.isUpdatePending.not()) {
            expanded = true
            // Writing the position here makes every other holder's progress observer collapse its
            // row.
            viewModel.progressLiveData.value = adapterPosition
            showExpandedViews()
            viewModel.loadSchedulesForDate(moduleFrom, moduleTo)
            viewModel.isUpdatePending = true
        }
    }

    fun bind(item: DailyPlanDayModules, viewLifecycleOwner: LifecycleOwner) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.modulesRecyclerView.adapter = adapter
        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.modulesRecyclerView.layoutManager = layoutManager
        binding.modulesRecyclerView.isNestedScrollingEnabled = false
        (binding.modulesRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The !! makes bind throw if the item's date cannot be parsed.
        val currentDate: Date = DateUtils2.parseDate(item.date)!!
        val toDate: Date = DateUtils2.getToDate(currentDate)
        val moduleTo = formatDate(toDate)
        val fromDate: Date = DateUtils2.getFromDate(currentDate)
        val moduleFrom = formatDate(fromDate)
        // At most four loading placeholders are shown
        moduleCount = if (item.moduleIdList.size < 4) item.moduleIdList.size else 4

        // Registered again on each bind with the view lifecycle owner; each callback checks that
        // this row is still the expanded one.
        viewModel.schedulesLiveData.toRefreshable().observe(viewLifecycleOwner, { moduleResult ->
            if (viewModel.progressLiveData.value != null && (viewModel.progressLiveData.value == adapterPosition)) {
                handleModuleResult(moduleResult)
            }
        })

        // A download refresh is passed on only by the expanded row, so one trigger causes one
        // update.
        videoViewModel.refreshTrigger.observe(viewLifecycleOwner, { _ ->
            if (viewModel.progressLiveData.value != null && (viewModel.progressLiveData.value == adapterPosition))
                viewModel.updateModuleDownloadState()
        })

        viewModel.updatedModuleList.observe(viewLifecycleOwner, { updatedData ->
            if (viewModel.progressLiveData.value != null && (viewModel.progressLiveData.value == adapterPosition)) {
                if (updatedData != null) {
                    if (updatedData is RequestResult.Success) {
                        submitUpdatedList(moduleFrom, moduleTo, updatedData)
                    }
                }
            }
        })
        // This observer is tied to the Context's lifecycle rather than viewLifecycleOwner and is
        // registered once per holder; the cast throws if the Context is not a LifecycleOwner.
        if (!progressObserved) {
            progressObserved = true
            viewModel.progressLiveData.toRefreshable().observe((itemView.context as LifecycleOwner), {
                // A value of -1, written by the header when collapsing, never matches a position,
                // so every row resets.
                if (it == null || (it != adapterPosition)) {
                    resetItemViews()
                    expanded = false
                }
                else {
                    showExpandedViews()
                    expanded = true
                }
            })
        }

        binding.dateText.text = DateUtils2.getDisplayDate(DateUtils2.parseDate(item.date))
        binding.progressText.text = "${item.countOfProgress}/${item.moduleIdList.size} Modules"
        // Integer percentage, truncated: 3 of 8 modules gives 37.5, which becomes 37.
        val x = (item.countOfProgress * 1.0 / (item.moduleIdList.size * 1.0)) * 100
        val progressPercentage = x.toInt()
        binding.progressBar.progress = progressPercentage

        when {
            // Restores state after recycling: the expanded row reloads its schedules and the
            // others collapse.
            viewModel.progressLiveData.value == null || viewModel.progressLiveData.value != adapterPosition -> {
                Log.d("HIDE_CHILD", adapterPosition.toString())
                resetItemViews()
                expanded = false
            }
            else -> {
                viewModel.loadSchedulesForDate(moduleFrom, moduleTo)
                showExpandedViews()
                expanded = true
                Log.d("SHOW_CHILD", adapterPosition.toString())
            }
        }

        when {
            // For a deep link, the range is built from the deep-link date instead of the row's own
            // date, and expandItem's pending flag limits this to the first call.
            item.dateIfFromDailyPlanDeepLink != null -> {
                val deepLinkDateString = item.dateIfFromDailyPlanDeepLink
                if (deepLinkDateString != null) {
                    val formattedDeepLinkToDate = formatDate(DateUtils2.getToDate(DateUtils2.parseDate(deepLinkDateString)!!))
                    val formattedDeepLinkFromDate = formatDate(DateUtils2.getFromDate(DateUtils2.parseDate(deepLinkDateString)!!))
                    expandItem(formattedDeepLinkFromDate, formattedDeepLinkToDate)

                    // Fixed positions assume a two-digit day, a separator, a two-digit month, a
                    // separator and a four-digit year; a shorter string throws
                    // StringIndexOutOfBoundsException.
                    val date = item.date.substring(0,2)
                    val month = item.date.substring(3,5)
                    val year = item.date.substring(6,10)

                    if(DateUtils2.isToday(date, month, year)) {
                        binding.todayBadge.visibility = View.VISIBLE
                    }else{
                        binding.todayBadge.visibility = View.GONE
                    }
                }
            }
            else -> {
                val date = item.date.substring(0,2)
                val month = item.date.substring(3,5)
                val year = item.date.substring(6,10)

                if(DateUtils2.isToday(date, month, year)) {
                    // Without a deep link, today's row expands itself, subject to the same pending
                    // flag.
                    expandItem(moduleFrom, moduleTo)
                    binding.todayBadge.visibility = View.VISIBLE
                }else{
                    hideDeepLinkBadge()
                }

            }
        }

        // Tapping the header toggles the row: if the module list is visible it collapses every
        // row, otherwise it makes this row the expanded one and loads its schedules. This path
        // does not check isUpdatePending.
        binding.headerLayout.setOnClickListener {
            when {
                binding.modulesRecyclerView.visibility == View.VISIBLE -> viewModel.progressLiveData.value = -1
                else -> {
                    viewModel.progressLiveData.value = adapterPosition
                    viewModel.loadSchedulesForDate(moduleFrom, moduleTo)
                }
            }
        }
    }
}
