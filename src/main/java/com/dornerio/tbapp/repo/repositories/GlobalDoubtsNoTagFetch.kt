/*
 * Invoking an instance logs the call, then loads a page of doubts through the repository's
 * fetchDoubts.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.misc.DoubtsResponse

class GlobalDoubtsNoTagFetch(
    private val repo: DoubtsRepo,
    private val type: String,
    private val subjectId: String,
    private val page: Int,
    private val limit: Int,
    private val filter: String,
    private val tagIds: String,
    private val sort: String
) {
    suspend operator fun invoke(): DoubtsResponse {
        Log.e("Doubts Repo", "All global doubts API call with no tagIds")
        // The user type argument gets an empty string where the filtered variant passes
        // repo.userType(); tagIds is still forwarded as given.
        return repo.fetchDoubts(type, subjectId, page, limit, filter, repo.userId(), "", tagIds, sort)
    }
}
