/*
 * Overall statistics record, read by Gson using the JSON names in the annotations.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key _id maps to the property id; accuracy and totalScore are Doubles, the other counts
 * Ints.
 */
@Keep
data class OverallStats(
    @SerializedName("accuracy")
    val accuracy: Double?,
    @SerializedName("cid")
    val cid: String?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("quesCount")
    val quesCount: Int?,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("totalScore")
    val totalScore: Double?,
    @SerializedName("watchDr")
    val watchDr: Int?
)
