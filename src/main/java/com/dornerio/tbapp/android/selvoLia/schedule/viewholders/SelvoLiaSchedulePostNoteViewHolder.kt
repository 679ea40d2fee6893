/*
 * Each bind writes the item's note into the row's text view, which replaces whatever the recycled
 * row showed before. Nothing else in the row is bound.
 */
package com.dornerio.tbapp.android.selvoLia.schedule.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SelvoLiaSchedulePostNoteBinding
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem

/**
 * Shows the post note row under a course's schedule.
 */
class SelvoLiaSchedulePostNoteViewHolder(
    private val binding: SelvoLiaSchedulePostNoteBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(selvoLiaSchedulePostNoteItem: SelvoLiaSchedulePostNoteItem) {
        binding.postNoteTv.text = selvoLiaSchedulePostNoteItem.postNote
    }
}
