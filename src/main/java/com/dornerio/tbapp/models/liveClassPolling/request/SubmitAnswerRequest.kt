package com.dornerio.tbapp.models.liveClassPolling.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of a poll answer: the marked option(s) and time, with the user's id and token.
 */
@Keep
data class SubmitAnswerRequest(
    @SerializedName("markedOption")
    val markedOption: String?,
    @SerializedName("time")
    val time: Int?,
    @SerializedName("multiMarkedOptions")
    val multiMarkedOptions: List<String>?,
    @SerializedName("userid")
    val userid: String?,
    @SerializedName("jwt")
    val jwt: String?
)
