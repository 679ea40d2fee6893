/*
 * Describes one test as Gson reads it, nesting Course, CutOffs and a list of SpecificExam. The
 * availFrom, availTill, startTime and endTime values stay raw strings, and nothing here parses
 * them.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because description is typed Any, Gson fills it with whatever JSON shape arrives, such as a
 * string, number or map, so callers must check its type before use.
 */
@Keep
data class Details(
    @SerializedName("availFrom")
    val availFrom: String,
    @SerializedName("availTill")
    val availTill: String,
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
    @SerializedName("specificExams")
    val specificExams: List<SpecificExam>,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("totalMark")
    val totalMark: Int
)
