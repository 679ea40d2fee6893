package com.dornerio.tbapp.models.tests.draroTo

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The summary of one attempt of a live test or quiz: the test, the student's counts and marks,
 * rank among the participants, when the full analysis comes out, and the exams (targets) the
 * test belongs to.
 */
data class DraroTo(
    @SerializedName("tid") val tid: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("totalQues") val totalQues: Int = 0,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("maxMarks") val maxMarks: Int = 0,
    @SerializedName("marks") val marks: Double = 0.0,
    @SerializedName("correct") val correct: Int = 0,
    @SerializedName("wrong") val wrong: Int = 0,
    @SerializedName("partial") val partial: Int = 0,
    @SerializedName("skipped") val skipped: Int = 0,
    @SerializedName("speed") val speed: Int = 0,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("totalStudents") val totalStudents: Int = 0,
    @SerializedName("endTime") val endTime: Date? = null,
    /** Minutes after endTime when the full analysis is out. */
    @SerializedName("analysisAfter") val analysisAfter: Long = 0,
    @SerializedName("isAnalysisGenerated") val isAnalysisGenerated: Boolean? = null,
    @SerializedName("isLiveModule") val isLiveModule: Boolean = false,
    @SerializedName("isScholarship") val isScholarship: Boolean = false,
    @SerializedName("isOutlier") val isOutlier: Boolean = false,
    @SerializedName("isFree") val isFree: Boolean? = null,
    @SerializedName("isLive") val isLive: Boolean? = null,
    @SerializedName("target") val target: List<DraroToTarget>? = null,
    @SerializedName("shouldShowWAReportCard") var shouldShowWAReportCard: Boolean = false,
    @SerializedName("shouldShowWAPopUp") val shouldShowWAPopUp: Boolean = false,
    @SerializedName("globalWeldeZo") val globalWeldeZo: Boolean = false
)

/** An exam the test belongs to; the primary one names the analysis. */
data class DraroToTarget(
    @SerializedName("_id") val _id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("isPrimary") val isPrimary: Boolean = false
)
