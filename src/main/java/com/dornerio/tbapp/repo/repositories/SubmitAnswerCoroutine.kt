/*
 * Saves a submitted answer on the device: run inserts it through the dao under the entity id and
 * question id, then copies the repo's current question with the current user answer and writes
 * that back. Nothing is written if the entity id or question id is null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import kotlin.jvm.internal.Ref

internal class SubmitAnswerCoroutine(
    private val entityId: String?,
    private val quidRef: Ref.ObjectRef<String>,
    private val repo: RenriTecRepo,
    private val classId: String?,
    private val answer: SubmittedAnswer
) {
    suspend fun run() {
        if (entityId != null) {
            // The question id is read from the shared reference when run executes, not when this
            // object is built.
            val quid = quidRef.element
            // classId is forced non-null below, so a null classId throws here instead of being
            // skipped.
            if (quid != null) {
                // Keep the submitted answer locally, then store the user's answer on the current question
                repo.dao.insertSubmittedAnswer(
                    SubmittedPrinoVexQuestions(entityId, quid, classId!!, answer)
                )
                val currentPrinoVexQuestion = repo.currentPrinoVexQuestion()
                currentPrinoVexQuestion?.let {
                    val userSubmittedAnswerAndPoints = repo.currentUserAnswer()
                    val currProgress =
                        it.copy(
                            userSubmittedAnswerAndPoints = userSubmittedAnswerAndPoints
                        )
                    repo.dao.updatePrinoVexQuestion(currProgress)
                }
            }
        }
    }
}
