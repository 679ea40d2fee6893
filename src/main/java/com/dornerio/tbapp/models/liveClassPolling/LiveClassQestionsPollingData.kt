/*
 * Wraps the "ques" array of Que items; ques stays null when that key is absent.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveClassQestionsPollingData(
        @SerializedName("ques")
        val ques: List<Que>?
)
