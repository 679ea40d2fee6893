/*
 * Turns one entity's question fetch into a suspendable call; run passes null as the second
 * argument and a QuestionErrorForwarder, so fetch errors reach the repo's question callback.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.Que

internal class EntityQuestionInfoCoroutine(
    private val repo: RenriTecRepo,
    private val entityId: String,
    private val classId: String,
    private val subjectId: String,
    private val topicId: String,
    private val batchId: String
) {
    suspend fun run(): List<Que> {
        val func = QuestionErrorForwarder(repo)
        return repo.fetchQuestions(entityId, null, classId, subjectId, topicId, batchId, func)
    }
}
