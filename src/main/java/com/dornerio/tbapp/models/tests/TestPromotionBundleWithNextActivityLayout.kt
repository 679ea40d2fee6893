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
)
