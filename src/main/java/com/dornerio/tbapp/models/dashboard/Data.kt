/*
 * Gson model of the dashboard's counts: how many mock tests, PDFs, practices, quizzes, recorded
 * videos, targets, tips and other items the server reports, plus an id and a type.
 */
package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
        @SerializedName("enrollableSelectCount")
        val enrollableSelectCount: Int,
        @SerializedName("_id")
        val id: String,
        @SerializedName("mockTestCount")
        val mockTestCount: Int,
        @SerializedName("pdfCount")
        val pdfCount: Int,
        @SerializedName("practiceCount")
        val practiceCount: Int,
        @SerializedName("practiceEntityCount")
        val practiceEntityCount: Int,
        @SerializedName("quizCount")
        val quizCount: Int,
        @SerializedName("recordedVideoCount")
        val recordedVideoCount: Int,
        @SerializedName("selectCount")
        val selectCount: Int,
        @SerializedName("selfPacedCount")
        val selfPacedCount: Int,
        @SerializedName("targetCount")
        val targetCount: Int,
        @SerializedName("targetGroupCount")
        val targetGroupCount: Int,
        @SerializedName("testsDiscussionCount")
        val testsDiscussionCount: Int,
        @SerializedName("tipsCount")
        val tipsCount: Int,
        @SerializedName("type")
        val type: String?
)
