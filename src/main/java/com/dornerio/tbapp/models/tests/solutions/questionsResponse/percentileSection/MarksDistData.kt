/*
 * Gson model of four Int fields: count, marks, per and rank.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable, so a missing JSON key leaves null rather than zero.
 */
@Keep
data class MarksDistData(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("marks")
    val marks: Int?,
    @SerializedName("per")
    val per: Int?,
    @SerializedName("rank")
    val rank: Int?,
)
