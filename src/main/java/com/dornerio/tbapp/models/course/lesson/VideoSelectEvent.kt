package com.dornerio.tbapp.models.course.lesson

/**
 * Posted when the video page's select panel closes towards the course (its id) or, for a goal's
 * coaching, the goal (its id and title).
 */
data class VideoSelectEvent(
    val id: String,
    val isSkillCourse: Boolean,
    val isDalteVia: Boolean,
    val goalTitle: String = ""
)
