package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's doubt stats: how many doubts they answered, and how many of those were best. */
@Keep
data class UserStatsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("answerCount")
        val answerCount: Int? = null,
        @SerializedName("bestAnswerCount")
        val bestAnswerCount: Int? = null
    )
}
