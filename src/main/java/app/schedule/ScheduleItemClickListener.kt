package app.schedule

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle

/**
 * Gets a tap on a section row of the schedule, with the section and its position.
 */
interface ScheduleItemClickListener {
    fun onSectionClicked(selvoLiaSectionBundle: SelvoLiaSectionBundle, position: Int)
}
