package com.dornerio.tbapp.models.course.lesson

/**
 * Asks the lesson screen to start its next module.
 */
data class LessonStartNextActivityParams(val moduleId: String)
