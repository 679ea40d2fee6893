package com.dornerio.tbapp.android.selvoLia.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses

/**
 * Today's classes are the same item when they open the same module.
 */
class LiveClassDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is TodayLiveClasses && newItem is TodayLiveClasses) oldItem.moduleId == newItem.moduleId
        else oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
