/*
 * Invoking an instance requests a page of doubts through getMyDoubts, adding the repository's user
 * id and user type to the stored query values.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.DoubtsResponse

class GaldeDexFetch(
    private val repo: DoubtsRepo,
    private val screen: String,
    private val type: String,
    private val subjectId: String,
    private val page: Int,
    private val limit: Int,
    private val filter: String,
    private val sort: String
) {
    suspend operator fun invoke(): DoubtsResponse{
        // On the Exam Screen the type is forced to target; every other screen passes the given
        // type through unchanged.
        val t = if (screen == "Exam Screen") "target" else type
        return repo.doubtApi().getMyDoubts(t, subjectId, page, limit, filter, repo.userId(), repo.userType(), sort)
    }
}
