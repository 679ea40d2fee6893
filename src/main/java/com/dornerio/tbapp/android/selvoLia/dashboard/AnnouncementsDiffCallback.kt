/*
 * Matches rows for DiffUtil. Two items are the same item only when both are Announcement objects
 * with equal _id, so any other pair counts as different and is removed and reinserted rather than
 * updated.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement

/** Announcement cards are the same card when their ids match. */
class AnnouncementsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is Announcement && newItem is Announcement && oldItem._id == newItem._id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
