/*
 * Adapts a two-argument error callback into a one-argument one by pairing each APIError with the
 * entity id of the captured missed-question request.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.errors.APIError

internal class EntityErrorCallback(
    private val callback: (String, APIError) -> Unit,
    private val request: MissedQuestionRequest
) : (APIError) -> Unit {
    override fun invoke(err: APIError) {
        callback.invoke(request.entityId, err)
    }
}
