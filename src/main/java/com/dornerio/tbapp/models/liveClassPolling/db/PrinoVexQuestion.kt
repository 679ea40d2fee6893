package com.dornerio.tbapp.models.liveClassPolling.db

import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer

/**
 * A class's poll questions kept on the device (one row per class), with the answers the user gave,
 * by question id.
 */
data class PrinoVexQuestion(
    val courseId: String,
    val questions: List<Que>? = null,
    val userSubmittedAnswerAndPoints: Map<String, SubmittedAnswer>? = null
)
