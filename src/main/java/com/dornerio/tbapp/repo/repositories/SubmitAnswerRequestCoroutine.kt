/*
 * Sends one answer to the server: run builds a SubmitAnswerRequest from the answer's marked
 * option, time and multiple marked options plus the repo's user id and token. It then calls
 * submitAnswer with the entity, class, subject and topic ids and the question id read from the
 * shared reference at that moment. It returns null when the answer is null or the repo has no
 * masterclassApi.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.SubmittedAnswerResponse
import com.dornerio.tbapp.models.liveClassPolling.request.SubmitAnswerRequest
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import kotlin.jvm.internal.Ref

internal class SubmitAnswerRequestCoroutine(
    private val answer: SubmittedAnswer?,
    private val repo: RenriTecRepo,
    private val entityId: String,
    private val classId: String,
    private val quidRef: Ref.ObjectRef<String>,
    private val subjectId: String,
    private val topicId: String
) {
    suspend fun run(): SubmittedAnswerResponse? {
        if (answer != null) {
            val body =
                SubmitAnswerRequest(
                    markedOption = answer.markedOption,
                    time = answer.time,
                    multiMarkedOptions = answer.multiMarkedOptions,
                    userid = repo.userId,
                    jwt = repo.userToken
                )
            val api = repo.masterclassApi ?: return null
            return api.submitAnswer(entityId, quidRef.element, body, classId, subjectId, topicId)
        }
        return null
    }
}
