/*
 * Describes one ranker's result: id, marks, rank, accuracy, answer counts, total time, and a
 * string-keyed map of ResponsesData entries.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import java.util.HashMap
import com.google.gson.annotations.SerializedName

/**
 * The JSON key inCorrectCount, with a capital C, fills the incorrectCount property.
 */
@Keep
data class RankerData(
    @SerializedName("id") var id : String?,
    @SerializedName("marks") var marks : Float ?,
    @SerializedName("rank") var rank : Int?,
    @SerializedName("responses") var responses : HashMap<String, ResponsesData>,
    @SerializedName("accuracy") var accuracy: Double,
    @SerializedName("correctCount") var correctCount: Int,
    @SerializedName("inCorrectCount") var incorrectCount: Int,
    @SerializedName("partialCount") var partialCount: Int,
    @SerializedName("totalAttemptedCount") var totalAttemptedCount: Int,
    @SerializedName("totalTimeSpent") var totalTimeSpent: Float
)
