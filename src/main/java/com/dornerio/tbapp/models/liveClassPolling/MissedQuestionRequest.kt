package com.dornerio.tbapp.models.liveClassPolling

/**
 * Asks for the poll questions of a live class that the student missed, and how polls are fetched.
 */
data class MissedQuestionRequest(
    val courseId: String,
    val pollingMethod: String?
) {
    /** The live class module's entity id: courseId holds it (PrinoVexViewModel sets it so). */
    val entityId: String get() = courseId
}
