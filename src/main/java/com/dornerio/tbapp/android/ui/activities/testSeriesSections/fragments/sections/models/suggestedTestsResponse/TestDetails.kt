/*
 * Gson-mapped description of one test, read from JSON under the same key names, nesting course,
 * cut-off and exam-specific objects, with availability and start/end times kept as raw strings.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these fields, which Gson reads by reflection. Gson fills
 * fields without calling the constructor, so a key missing from the JSON leaves its property null
 * despite the non-null type.
 */
@Keep
data class TestDetails(
    @SerializedName("availFrom")
    val availFrom: String,
    @SerializedName("availTill")
    val availTill: String,
    @SerializedName("course")
    val course: Course,
    @SerializedName("cutOffs")
    val cutOffs: CutOffs,
    @SerializedName("description")
    val description: String,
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
