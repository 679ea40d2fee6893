/*
 * Time figures split by outcome, with the same fields and JSON keys as Ques, so the two can be
 * read side by side.
 */
package com.dornerio.tbapp.models.course.cytaNoSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Time(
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
