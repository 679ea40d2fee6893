/*
 * Holds a quiz test's details as parsed from JSON by Gson: the availability window and timing as
 * raw strings, the course, cut-offs, target and exam lists, and counts of questions, attempts and
 * marks.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.dornerio.tbapp.android.ui.activities.stateHandling.response.quiz.Target
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection rather than through the constructor, so a key missing
 * from the JSON can leave a non-null property such as course or title null. Because description is
 * typed Any, it holds whatever Gson maps the JSON value to, such as a String, a Double or a map.
 */
@Keep
data class TestDetails(
    @SerializedName("availFrom")
    val availFrom: String,
    @SerializedName("availTill")
    val availTill: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("course")
    val course: Course,
    @SerializedName("cutOffs")
    val cutOffs: CutOffs,
    @SerializedName("description")
    val description: Any,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("isFree")
    val isFree: Boolean,
    @SerializedName("isLive")
    val isLive: Boolean,
    @SerializedName("questionCount")
    val questionCount: Int,
    @SerializedName("servesOn")
    val servesOn: String,
    @SerializedName("specificExams")
    val specificExams: List<SpecificExam>,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("target")
    val target: List<Target>,
    @SerializedName("testSeriesIds")
    val testSeriesIds: List<String>,
    @SerializedName("title")
    val title: String,
    @SerializedName("totalAttempts")
    val totalAttempts: Int,
    @SerializedName("totalMark")
    val totalMark: Int
)
