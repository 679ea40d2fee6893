package com.dornerio.tbapp.models.selvoLia

import java.util.Calendar

/**
 * A module of the study plan as an event of the week's timetable: when it runs, how it is titled
 * and coloured, what its details sheet shows, and the tag its click opens.
 */
data class TimetableEvent(
    val startFrom: Calendar,
    val endTime: Calendar,
    /** The event's title: "<subject> <type>", or the module's name without a subject. */
    val subjectName: String,
    /** What a rescheduled class shows in place of its name. */
    val rescheduledClassName: String,
    /** The server's time when the schedule was fetched. */
    val curTime: String,
    val moduleId: String,
    val type: String?,
    val instructorName: String?,
    /** The start as a server time string. */
    val startTime: String?,
    val timetableId: String,
    val backgroundColor: Int,
    val textColor: Int,
    val clickTag: String,
    val questionCount: String,
    val totalMarks: String,
    val duration: String,
    /** The event ended before now. */
    val wasLive: Boolean,
    /** The event runs now. */
    val startingSoon: Boolean,
    val isLiveRescheduled: Boolean,
    /** The event starts later. */
    val willBeLive: Boolean,
    val isClassRescheduled: Boolean,
    val moduleName: String,
    /** The module is open, so its details sheet offers to go to it. */
    val showGoToModuleCta: Boolean
)
