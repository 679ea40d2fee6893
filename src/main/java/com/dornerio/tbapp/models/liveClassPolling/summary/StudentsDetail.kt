package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The user's own line of a poll question's summary: rank, time taken and the marked option.
 */
@Keep
data class StudentsDetail(
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("tt")
    val tt: String?,
    @SerializedName("mo")
    val mo: String?
)
