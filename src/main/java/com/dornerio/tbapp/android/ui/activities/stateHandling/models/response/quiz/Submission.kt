/*
 * Holds one quiz attempt's result as parsed from JSON by Gson: score, correct and attempted
 * counts, rank out of totalStudents, and time taken.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops R8 or ProGuard from removing or renaming this class, which Gson's reflection by field
 * name relies on.
 */
@Keep
data class Submission(
    @SerializedName("attemptedOn")
    val attemptedOn: String,
    @SerializedName("attemptedQuestions")
    val attemptedQuestions: Int,
    @SerializedName("correct")
    val correct: Int,
    @SerializedName("id")
    val id: String,
    @SerializedName("isAttempted")
    val isAttempted: Boolean,
    @SerializedName("markScored")
    val markScored: Float,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("timeTaken")
    val timeTaken: Int,
    @SerializedName("totalStudents")
    val totalStudents: Int
)
