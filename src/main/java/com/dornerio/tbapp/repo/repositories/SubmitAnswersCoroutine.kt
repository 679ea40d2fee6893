/*
 * Posts an answer held in a SubmittedPrinoVexQuestions record: run rebuilds the request from its
 * marked options and time plus the repo's user id and token, and sends it for the record's
 * question id. It returns null when the repo has no masterclassApi.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.SubmittedAnswerResponse
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import com.dornerio.tbapp.models.liveClassPolling.request.SubmitAnswerRequest

internal class SubmitAnswersCoroutine(
    private val questions: SubmittedPrinoVexQuestions,
    private val repo: RenriTecRepo,
    private val lectureId: String?,
    private val classId: String?,
    private val batchId: String?,
    private val entityId: String
) {
    suspend fun run(): SubmittedAnswerResponse? {
        val request =
            SubmitAnswerRequest(
                questions.submittedAnswer.markedOption,
                questions.submittedAnswer.time,
                questions.submittedAnswer.multiMarkedOptions,
                repo.userId,
                repo.userToken
            )
        // A null classId falls back to the record's classId, while a null batchId or lectureId is
        // sent as an empty string in the two slots after it.
        return repo.masterclassApi?.submitAnswer(
            entityId,
            questions.quid,
            request,
            classId ?: questions.classId,
            batchId ?: "",
            lectureId ?: ""
        )
    }
}
