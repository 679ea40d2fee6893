/*
 * Submits each question's answers concurrently in a scope supplied by the caller, then tells the
 * repository that submission is finished. Each question becomes one SubmitAnswersCoroutine that
 * receives the poll id as its entity id and the class id, with the lecture and batch ids left
 * null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SubmitAnswersLambda(
    private val submittedQuestions:List<SubmittedPrinoVexQuestions>,
    private val repository: RenriTecRepo,
    private val pollId:String,private val userId:String,
    private val classId:String,
    private val token:String
)  {
    suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // submit every question in its own coroutine
            val deferredList = mutableListOf<Deferred<Any>>()
            repeat(submittedQuestions.count()) {

                val question = submittedQuestions[it]
                val item = scope.async {
                    // A null result from run is replaced by Unit so the value fits Deferred<Any>.
                    SubmitAnswersCoroutine(question, repository, lectureId = null, classId = classId, batchId = null, entityId = pollId).run() ?: Unit
                }
                deferredList.add(item)
            }
            // wait for all coroutines to finish
            deferredList.awaitAll()
        // Runs only after every submission completes; if any of them fails, awaitAll throws and
        // this call is not reached.
        repository.finishSubmit()
        }
    }
