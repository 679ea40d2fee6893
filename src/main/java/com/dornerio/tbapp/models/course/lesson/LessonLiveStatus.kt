package com.dornerio.tbapp.models.course.lesson

/**
 * Where a live lesson stands: over (shouldShowMetaData, with the text of what was covered), due
 * within the hour (isLiveIn1Hr, time = milliseconds until it starts) or later (status, from
 * lessonStartTime). isNonLiveLessonNotAvailable: a recorded lesson that opens at that time.
 */
data class LessonLiveStatus(
    val shouldShowMetaData: Boolean = false,
    val completedEntitiesMetaData: String? = null,
    val isLiveIn1Hr: Boolean = false,
    val time: Long? = null,
    val isNonLiveLessonNotAvailable: Boolean = false,
    val status: String? = null,
    val lessonStartTime: String? = null
)
