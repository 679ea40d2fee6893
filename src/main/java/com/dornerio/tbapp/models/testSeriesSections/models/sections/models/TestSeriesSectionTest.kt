package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.google.gson.annotations.SerializedName

/**
 * A test or quiz of a test series section as the server sends it; the unannotated vars at the end
 * are filled in on the device (cta, timing, search and list state) before the item is shown.
 */
@Keep
data class TestSeriesSectionTest(
    @SerializedName("id") var id: String = "",
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("startTime") var startTime: String? = null,
    @SerializedName("endTime") var endTime: String? = null,
    @SerializedName("availFrom") var availFrom: String? = null,
    @SerializedName("availTill") var availTill: String? = null,
    @SerializedName("analysisAfter") var analysisAfter: Int? = null,
    @SerializedName("isAnalysisGenerated") var isAnalysisGenerated: Boolean? = null,
    @SerializedName("duration") var duration: Int? = null,
    @SerializedName("questionCount") var questionCount: Int = 0,
    @SerializedName("totalMark") var totalMark: Float = 0f,
    @SerializedName("totalAttempts") var totalAttempts: Int? = null,
    @SerializedName("languages") var languages: List<String>? = null,
    @SerializedName("sections") var sections: List<Section?>? = null,
    @SerializedName("course") var course: Course = Course(),
    @SerializedName("target") var target: List<Target>? = null,
    @SerializedName("targetGroup") var targetGroup: List<Target>? = null,
    @SerializedName("targetSuperGroup") var targetSuperGroup: List<Target>? = null,
    @SerializedName("labelTags") var labelTags: List<LabelTags>? = null,
    @SerializedName("testSeriesIds") var testSeriesIds: List<String>? = null,
    @SerializedName("isLive") var isLive: Boolean = false,
    @SerializedName("isFree") var isFree: Boolean = false,
    @SerializedName("isQuiz") var isTypeQuiz: Boolean = false,
    @SerializedName("isPremium") var isPremium: Boolean = false,
    @SerializedName("isSuper") var isSuper: Boolean = false,
    @SerializedName("goalId") var goalId: String? = null,
    @SerializedName("goalTitle") var goalTitle: String? = null,
    @SerializedName("isTestDiscussionPresent") var isTestDiscussionPresent: Boolean = false,
    @SerializedName("isSaved") @set:JvmName("setIsSaved") var isSaved: Boolean = false,
    @SerializedName("scholarshipId") var scholarshipId: String? = null,
    var examName: String? = null,
    var from: String? = null,
    var curTime: String? = null,
    var isSkillCourse: Boolean = false,
    var cta: Int? = null,
    var screen: String? = null,
    var showTags: Boolean = false,
    var registered: Boolean = false,
    var isResumable: Boolean = false,
    var isTest: Boolean = false,
    var isFreeTest: Boolean = false,
    var submittedTest: SubmittedTest? = null,
    var searchedItem: Boolean = false,
    var lastItem: Boolean = false,
    var searchPage: String? = null,
    var searchId: String? = null,
    var userRank: Int? = null,
    var marksOfUser: Double? = null,
    var canUnlockTest: Boolean? = true,
    var testSection: String? = null,
    var parentProductName: String? = null,
    var parentProductId: String? = null,
    var parentProductCategory: String? = null,
    var parentProductType: String? = null,
    var parentFree: Boolean? = null,
    var parentInPass: Boolean = false,
    var testSeries: TestSeries? = null,
    var module: String? = null,
    var testSubSection: String? = null,
    var testExpiry: String? = null,
    var testPrimaryExam: String? = null,
    var testExamCategory: String? = null,
) {
    /** The titles of the test's targets, target groups and super groups, comma-joined for the test screen. */
    val targetTitlesString: String get() = target.orEmpty().joinToString(",") { it.title }
    val targetGroupTitlesString: String get() = targetGroup.orEmpty().joinToString(",") { it.title }
    val superGroupTitlesString: String get() = targetSuperGroup.orEmpty().joinToString(",") { it.title }
    val courseId: String? get() = course.id
    val courseName: String? get() = course.title
    /** A test that belongs to a scholarship carries its id. */
    val isScholarship: Boolean get() = !scholarshipId.isNullOrEmpty()
    /** A copy in another live state (LiveStatusConstants), which the test keeps in cta. */
    fun copy(status: Int): TestSeriesSectionTest = copy(cta = status)

    /** The test is free (isFree under the name the attempted-tests page sets after a payment). */
    @set:JvmName("setFreeValue")
    var free: Boolean
        get() = isFree
        set(value) { isFree = value }

    /** Marks the test saved or not (the bookmark callback's form). */
    fun setSaved(saved: Boolean) { isSaved = saved }

    @Keep
    data class Course(
        @SerializedName("id") var id: String? = null,
        @SerializedName("title") var title: String? = null
    )
}
