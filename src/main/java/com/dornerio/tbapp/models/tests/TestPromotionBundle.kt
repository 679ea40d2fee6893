package com.dornerio.tbapp.models.tests

import java.util.Date

/**
 * Hands a finished test or quiz to the promotion screen through TestModule's channel: the test, the
 * position it was opened from (-1 when none), whether its full analysis is out, when it ends, its
 * type ("TEST" or "QUIZ") and course, and how the promotion page should behave.
 */
data class TestPromotionBundle(
    val testId: String,
    val flag: Int,
    val isFullAnalysis: Boolean,
    val endTime: Date,
    val type: String,
    val courseId: String,
    val testName: String,
    val shouldShowFeedback: Boolean,
    val isScholarshipTest: Boolean,
    val scholarshipId: String?,
    val showTestTarget: Boolean,
    val isLiveModule: Boolean
)
