package com.dornerio.tbapp.models.tests

/**
 * Opens one lesson (lessonId) of a course in the lesson explore screen.
 */
class StartLessonExploreFragmentParams(val courseId: String?, val lessonId: String?)
