/*
 * Invoking an instance loads a page of doubts narrowed by tag ids, going through the repository's
 * fetchDoubts instead of calling the doubt API directly.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.DoubtsResponse

class GaldeDexFilteredFetch(
    private val repo: DoubtsRepo,
    private val type: String,
    private val subjectId: String,
    private val page: Int,
    private val limit: Int,
    private val filter: String,
    private val tagIds: String,
    private val sort: String
) {

    suspend operator fun invoke(): DoubtsResponse{
        return repo.fetchDoubts(type, subjectId, page, limit, filter, repo.userId(), repo.userType(), tagIds, sort)
    }

}
