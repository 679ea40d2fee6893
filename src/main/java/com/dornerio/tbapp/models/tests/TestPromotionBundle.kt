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
) {
    /**
     * The quiz screen's form: the chapter name is the test name, b says whether feedback is asked,
     * and a quiz is never a scholarship test nor shows a target. newCourseDesign has no reader on
     * the promotion screen.
     */
    constructor(
        testID: String,
        position: Int,
        isFinished: Boolean,
        quizEndTime: Date,
        testType: String,
        courseId: String = "",
        chapterName: String,
        b: Boolean,
        isLiveTest: Boolean,
        newCourseDesign: Boolean,
    ) : this(testID, position, isFinished, quizEndTime, testType, courseId, chapterName, b, false, null, false, isLiveTest)
}
