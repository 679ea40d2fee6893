/*
 * Holds the ids for one entity's question summary and, when run is awaited, asks the repo with a
 * null first argument and returns its response unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.summary.EntityQuestionSummaryResponse

internal class EntityQuestionSummaryCoroutine(
    private val repo: RenriTecRepo,
    private val entityId: String,
    private val classId: String,
    private val subjectId: String,
    private val topicId: String
) {
    suspend fun run(): EntityQuestionSummaryResponse {
        return repo.fetchEntityQuestionSummary(null, entityId, classId, subjectId, topicId)
    }
}
