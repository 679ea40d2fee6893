package com.dornerio.tbapp.models.liveClassPolling.db

import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer

/** A poll answer kept on the device until it is synced: the class, the question and the answer. */
data class SubmittedPrinoVexQuestions(
    val courseId: String,
    val quid: String,
    val classId: String,
    val submittedAnswer: SubmittedAnswer
)
