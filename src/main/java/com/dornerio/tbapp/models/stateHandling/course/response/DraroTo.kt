/*
 * Holds one test result parsed by Gson, with each figure, including marks, rank, accuracy and
 * speed, kept as a string that callers must parse themselves.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DraroTo(
    @SerializedName("timeTaken")
    val timeTaken: String,
    @SerializedName("correct")
    val correct: String,
    @SerializedName("incorrect")
    val incorrect: String,
    @SerializedName("totalStudents")
    val totalStudents: String,
    @SerializedName("rank")
    val rank: String,
    @SerializedName("accuracy")
    val accuracy: String,
    @SerializedName("marks")
    val marks: String,
    @SerializedName("totalMarks")
    val totalMarks: String,
    @SerializedName("partial")
    val partial: String,
    @SerializedName("speed")
    val speed: String,
    @SerializedName("skipped")
    val skipped: String
)
