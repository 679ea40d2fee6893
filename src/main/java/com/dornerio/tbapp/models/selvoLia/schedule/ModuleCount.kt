/*
 * Gson model of per-kind module counts, read from JSON keys such as "Live Class" and "Quiz".
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import com.google.gson.annotations.SerializedName

data class ModuleCount(
    @SerializedName("Live Class")
    val liveClass: Int,
    @SerializedName("Quiz")
    val quiz: Int,
    @SerializedName("Test")
    val test: Int,
    @SerializedName("Video")
    val video: Int,
    @SerializedName("Doubt Class")
    val doubtClass: Int,
    @SerializedName("Practice")
    val practice: Int,
    @SerializedName("Notes")
    val notes: Int,
    @SerializedName("Lesson")
    val lessons: Int,
    @SerializedName("Assignment")
    val assignment: Int,
    @SerializedName("CodingProblem")
    val codingProblem: Int,
)
