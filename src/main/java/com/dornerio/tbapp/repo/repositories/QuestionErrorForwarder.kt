/*
 * Sends each APIError to the repo's question callback as read at call time, or drops it while that
 * is null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.errors.APIError

internal class QuestionErrorForwarder(private val repo: RenriTecRepo) : (APIError) -> Unit {
    override fun invoke(err: APIError) {
        repo.questionCallback?.handleError(err)
    }
}
