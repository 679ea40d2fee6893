package com.dornerio.tbapp.models.selvoLia

import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType

/**
 * One class of today's schedule on a course dashboard: a live class, a live lesson or a recorded
 * video, with what its card shows (name, thumbnail, status, instructor and subject tag) and the
 * ids that open it. Select courses carry the row of the class as the course-selling card shows it.
 */
data class TodayLiveClasses(
    val courseId: String = "",
    val courseName: String = "",
    val sectionId: String = "",
    val moduleId: String = "",
    val moduleName: String = "",
    val thumbnailUrl: String = "",
    /** Server time of the start. */
    val startTime: String = "",
    val liveNow: Boolean = false,
    val wasLive: Boolean = false,
    val isResheduled: Boolean = false,
    val isLesson: Boolean = false,
    val isLiveLesson: Boolean = false,
    val isRecordedVideo: Boolean = false,
    val activityCount: Int = 0,
    val instructor: String = "",
    val isSubjectTagAvailable: Boolean = false,
    val subjectTag: String = "",
    val isFromSelect: Boolean = false,
    val liveClassItem: UnpurchasedModuleItemViewType = UnpurchasedModuleItemViewType(),
    val videoItem: UnpurchasedModuleItemViewType = UnpurchasedModuleItemViewType(),
    val liveLessonItem: UnpurchasedModuleItemViewType = UnpurchasedModuleItemViewType()
)
