/*
 * Carries one submitted poll answer as Gson JSON: a marked option, a time, and optional multiple
 * marked options.
 */
package com.dornerio.tbapp.models.liveClassPolling.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmittedAnswer(
    @SerializedName("markedOption")
    val markedOption: String?,
    @SerializedName("time")
    val time: Int?,
    @SerializedName("multiMarkedOptions")
    var multiMarkedOptions: List<String>? = null
)
