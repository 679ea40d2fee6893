package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's standing in one stage of a test series: full tests attempted, rank, accuracy,
 * attempt rate and average score, each with the previous value to show the change.
 */
@Keep
data class TestSeriesStageWiseStats(
    @SerializedName("stage") val stage: String = "",
    @SerializedName("fullTestAttempted") val fullTestAttempted: Int = 0,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("prevRank") val prevRank: Int = 0,
    @SerializedName("totalStudents") val totalStudents: Int = 0,
    @SerializedName("accuracy") val accuracy: Float = 0f,
    @SerializedName("prevAccuracy") val prevAccuracy: Float = 0f,
    @SerializedName("attemptRate") val attemptRate: Float = 0f,
    @SerializedName("prevAttemptRate") val prevAttemptRate: Float = 0f,
    @SerializedName("maxScore") val maxScore: Float = 0f,
    @SerializedName("averageScore") val averageScore: Float = 0f,
    @SerializedName("prevAverageScore") val prevAverageScore: Float = 0f,
    @SerializedName("averagePercentile") val averagePercentile: Float = 0f,
    @SerializedName("fullTestsMaxMarks") val fullTestsMaxMarks: Float = 0f
)
