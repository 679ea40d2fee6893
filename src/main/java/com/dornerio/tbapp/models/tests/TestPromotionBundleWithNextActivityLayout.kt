package com.dornerio.tbapp.models.tests

import java.util.Date

/**
 * Like TestPromotionBundle, for a test or quiz opened from a course's module list: the promotion
 * screen then opens on its section (sectionId, sectionName) of the course (courseName), and knows
 * where it was opened from (instanceFrom).
 */
data class TestPromotionBundleWithNextActivityLayout(
    val testId: String,
    val flag: Int,
    val isFullAnalysis: Boolean,
    val endTime: Date,
    val type: String,
    val courseId: String,
    val testName: String,
    val isLive: Boolean?,
    val shouldShowFeedback: Boolean,
    val isScholarshipTest: Boolean,
    val scholarshipId: String?,
    val showTestTarget: Boolean,
    val sectionId: String?,
    val sectionName: String?,
    val instanceFrom: String?,
    val courseName: String?
) {
    /**
     * The quiz screen's form for a course quiz: the chapter opens as the section (parentId its
     * id, chapterName its name), from is where it was opened. eligibility, batchChoice, isExpired,
     * newCourseDesign and lang have no reader on the promotion screen.
     */
    constructor(
        testID: String,
        position: Int,
        isFinished: Boolean,
        quizEndTime: Date,
        testType: String,
        courseId: String,
        chapterName: String,
        b: Boolean,
        eligibility: Boolean,
        batchChoice: String,
        isExpired: Boolean,
        newCourseDesign: Boolean,
        lang: String?,
        testName: String,
        parentId: String?,
        from: String?,
        isLiveTest: Boolean,
    ) : this(
        testID, position, isFinished, quizEndTime, testType, courseId, testName, isLiveTest, b,
        false, null, false, parentId, chapterName, from, null
    )
}
