/*
 * Invoking an instance requests a page of doubts through getDoubts, sending the user id but no
 * user type, tag ids or sort order.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.DoubtsResponse

class GaldeDexPagedFetch(
        private val repo: DoubtsRepo,
        private val type: String,
        private val subjectId: String,
        private val page: Int,
        private val limit: Int,
        private val filter: String
) {
    suspend operator fun invoke(): DoubtsResponse{
        return repo.doubtApi().getDoubts(type, subjectId, page, limit, filter, repo.userId())
    }
}
