/*
 * Holds a test result summary read by Gson: the attempt time as text, the correct count, marks as
 * a Double so fractional scores fit, and rank out of totalStudents.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Summary(
    @SerializedName("attemptedOn")
    val attemptedOn: String,
    @SerializedName("correct")
    val correct: Int,
    @SerializedName("markScored")
    val markScored: Double,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("totalStudents")
    val totalStudents: Int
)
