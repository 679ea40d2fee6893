package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Since ques is nullable, callers must handle both null and empty.
 */
@Keep
data class LiveClassQestionsPollingData(
        @SerializedName("ques")
        val ques: List<Que>?
)
