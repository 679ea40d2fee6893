package com.dornerio.tbapp.models.selvoLia.schedule

import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType

/** A section row of a course's schedule (its id, title and course): the lists' section row. */
typealias SelvoLiaScheduleItem = SectionItemViewType
