/*
 * Holds a result summary that Gson builds from JSON, each field bound to its @SerializedName key;
 * every value, counts, rank and marks included, is a String the caller must parse.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response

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
