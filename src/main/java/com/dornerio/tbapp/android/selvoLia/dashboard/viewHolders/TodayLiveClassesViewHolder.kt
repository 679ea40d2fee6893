/*
 * Binds a day's classes into a nested horizontal list. Each bind builds a new adapter and layout
 * manager, so nothing carries over from the item a recycled holder showed before. The companion
 * gives a holder two ways: by wrapping a binding that is already inflated, or by inflating the
 * today's-classes layout into the parent.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NestedHostBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.dashboard.TodayLiveClassAdapter
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses

/**
 * The row of today's classes on a course dashboard: a horizontal list, one card a class.
 */
class TodayLiveClassesViewHolder(val binding: NestedHostBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PurchasedTodayLiveClasses, viewModel: SelvoLiaDashboardViewModel) {
        // A new adapter on every bind: the last item's adapter and its list are dropped when the
        // holder is reused.
        val adapter = TodayLiveClassAdapter(viewModel)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.moduleList)
    }

    companion object {
        val TODAY_LIVE_CLASSES_RV = R.layout.item_today_live_classes_rv

        fun create(binding: NestedHostBinding): TodayLiveClassesViewHolder = TodayLiveClassesViewHolder(binding)

        /**
         * attachToRoot is false because RecyclerView attaches item views itself. The parent is
         * passed only so the layout's parameters resolve against it.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): TodayLiveClassesViewHolder =
            TodayLiveClassesViewHolder(DataBindingUtil.inflate(inflater, TODAY_LIVE_CLASSES_RV, parent, false))
    }
}
