/*
 * One visit record with optional attempt count, time, nextqid and its list of Log entries.
 */
package com.dornerio.tbapp.models.tests.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Visit(
    @SerializedName("attempts")
    val attempts: Int?,
    @SerializedName("logs")
    val logs: List<Log>?,
    @SerializedName("nextqid")
    val nextqid: String?,
    @SerializedName("time")
    val time: Int?
)
