/*
 * Pairs the question counts with the time figures; neither field is declared nullable.
 */
package com.dornerio.tbapp.models.course.cytaNoSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Summary(
    @SerializedName("ques")
    val ques: Ques,
    @SerializedName("time")
    val time: Time
)
