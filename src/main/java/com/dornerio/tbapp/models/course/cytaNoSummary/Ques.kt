/*
 * Per-outcome question counts (correct, incorrect, partial, skipped) plus a total, each an Int
 * read from the JSON key of the same name.
 */
package com.dornerio.tbapp.models.course.cytaNoSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Ques(
    @SerializedName("correct")
    val correct: Int,
    @SerializedName("incorrect")
    val incorrect: Int,
    @SerializedName("partial")
    val partial: Int,
    @SerializedName("skipped")
    val skipped: Int,
    @SerializedName("total")
    val total: Int
)
