package com.dornerio.tbapp.models.tests

/**
 * Opens the selling screen of the course a test pitches (testId is the course's id).
 */
class SelectPitchCourseBundle(val testId: String)
