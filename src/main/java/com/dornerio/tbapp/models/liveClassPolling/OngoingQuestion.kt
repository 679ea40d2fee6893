package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep

/** Whether a live class poll question is running, and the question when one is. */
@Keep
data class OngoingQuestion(val isOngoing: Boolean, val question: Que? = null)
