/*
 * Shows a set of items in a single-row grid inside a list item. Each holder creates one adapter
 * and reuses it on every bind. bind casts the data to a list, sets a grid whose span count follows
 * the item count, attaches the adapter and submits the items.
 */
package velvira.viewholders

import app.course.adapters2.WhatWillYouGetAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.select.R
import app.databinding3.ListBinding

class WhatWillYouGetViewHolder(
    private val binding : ListBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * A single adapter lives with the holder, so rebinding submits a new list to the same adapter
     * instead of creating another.
     */
    private val adapter = WhatWillYouGetAdapter()

    fun bind(whatWillYouGetData: WhatWillYouGetData) {
        // The cast throws ClassCastException if data is not an ArrayList, and the element type is
        // not checked.
        val list = whatWillYouGetData.data as ArrayList<*>
        // Span count equals the item count, so all items share one row (3 items give 3 columns).
        // An empty list still gets span count 1, since GridLayoutManager rejects 0.
        binding.list.layoutManager = GridLayoutManager(binding.root.context, maxOf(1, list.size))
        // The adapter is set again on each bind, after the new layout manager.
        binding.list.adapter = adapter
        adapter.submitList(list)
    }

    companion object {
        val layoutRes = R.layout.item_what_will_you_get_parent

        /**
         * The layout is inflated with attachToParent false, because RecyclerView attaches holder
         * views itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): WhatWillYouGetViewHolder {
            val binding = DataBindingUtil.inflate<ListBinding>(
                inflater, layoutRes, viewGroup, false
            )
            return WhatWillYouGetViewHolder(binding)
        }
    }
}
