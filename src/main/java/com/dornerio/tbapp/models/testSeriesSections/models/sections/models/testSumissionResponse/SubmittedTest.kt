/*
 * Carries one submitted test's result, read by Gson, with its own equality that compares id,
 * attempt time, score, rank, student count and attempted flag; hashCode mixes exactly those
 * fields, so equal objects hash alike.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmittedTest(
    @SerializedName("id")
    var id: String,
    @SerializedName("attemptedOn")
    val attemptedOn: String,
    @SerializedName("correct")
    val correct: Int,
    @SerializedName("markScored")
    val markScored: Double,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("totalStudents")
    val totalStudents: Int,
    @SerializedName("isAttempted")
    val isAttempted:Boolean,
    @SerializedName("attemptedQuestions")
    val attemptedQuestions:Int,
    @SerializedName("timeTaken")
    val timeTaken:Int
) {
    // attemptedQuestions and timeTaken are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees that this cast succeeds.
        other as SubmittedTest

        if (id != other.id) return false
        if (attemptedOn != other.attemptedOn) return false
        if (correct != other.correct) return false
        if (markScored != other.markScored) return false
        if (rank != other.rank) return false
        if (totalStudents != other.totalStudents) return false
        return isAttempted == other.isAttempted
    }

    /**
     * Starts from id's hash and folds in each compared field with multiplier 31; for an id hash h
     * and attemptedOn hash a, the result after two steps is 31*h + a.
     */
    override fun hashCode(): Int {
        // id is a var, so reassigning it changes both equality and this hash.
        var result = id.hashCode()
        result = 31 * result + attemptedOn.hashCode()
        result = 31 * result + correct
        result = 31 * result + markScored.hashCode()
        result = 31 * result + rank
        result = 31 * result + totalStudents
        result = 31 * result + isAttempted.hashCode()
        return result
    }
}
