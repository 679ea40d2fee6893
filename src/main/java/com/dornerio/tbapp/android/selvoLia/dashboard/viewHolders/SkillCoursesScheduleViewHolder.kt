/*
 * Builds the inner vertical list once, when the holder is made, with one ModuleListAdapter and a
 * LinearLayoutManager. Each bind then only replaces that adapter's list, so a recycled row keeps
 * both.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FrameRecyclerBinding
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType

/**
 * The schedule row of a course dashboard: the course's sections, each opening its module list
 * through the dashboard view model.
 */
class SkillCoursesScheduleViewHolder(
    val context: Context,
    val selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel,
    val viewModel: SelvoLiaDashboardViewModel,
    val binding: FrameRecyclerBinding,
    val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Made once per holder, so rebinding a recycled row reuses this adapter instead of making a
     * new one.
     */
    private val adapter = ModuleListAdapter(context, viewModel, null, viewModel)

    init {
        binding.secondList.layoutManager = LinearLayoutManager(context)
        binding.secondList.adapter = adapter
    }

    fun bind(item: SelvoLiaScheduleItemViewType) {
        // toList() gives the adapter its own list of the sections, so later changes to the item's
        // list don't reach the list the adapter holds.
        adapter.submitList(item.sectionList.toList())
    }
}
