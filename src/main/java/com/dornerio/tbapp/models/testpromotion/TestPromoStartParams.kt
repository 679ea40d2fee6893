package com.dornerio.tbapp.models.testpromotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Opens a test's promotion page: the test, its end time and whether its analysis is out, its type
 * (a QUIZ or a test) and course, and how the page should behave.
 */
@Parcelize
data class TestPromoStartParams @JvmOverloads constructor(
    var testId: String,
    var flag: Int = -1,
    var isFullAnalysis: Boolean = false,
    var endTime: Date = Date(),
    var type: String = "",
    var courseId: String = "",
    var testName: String = "",
    var isLiveModule: Boolean = false,
    var shouldShowFeedback: Boolean = false,
    var isLessonScreen: Boolean = false,
    var isScholarshipTest: Boolean = false,
    var scholarshipId: String = "",
    var showTestTarget: Boolean = false,
    var source: String = ""
) : Parcelable {
    val isQuiz: Boolean
        get() = type == "QUIZ"
}
