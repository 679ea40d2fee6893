package com.dornerio.tbapp.models.selvoLia.schedule

import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType

/**
 * A course's schedule as one list row: its sections, and the subject filters shown above them
 * when isFilterPresent.
 */
data class SelvoLiaScheduleItemViewType(
    var sectionList: ArrayList<Any> = arrayListOf(),
    var filterList: List<SubjectFilterItemViewType> = arrayListOf(),
    var isFilterPresent: Boolean = false
)
