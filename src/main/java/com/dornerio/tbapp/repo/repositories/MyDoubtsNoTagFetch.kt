/*
 * Invoking an instance logs the call, then requests a page of doubts through getMyDoubts with the
 * repository's user id.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.misc.DoubtsResponse

class MyDoubtsNoTagFetch(
    private val repo: DoubtsRepo,
    private val type: String,
    private val subjectId: String,
    private val page: Int,
    private val limit: Int,
    private val filter: String,
    private val sort: String
) {
    suspend operator fun invoke(): DoubtsResponse{
        Log.e("Doubts Repo", "Get My Doubts API call with no tagIDs")
        // An empty string fills the user type argument, where GaldeDexFetch sends repo.userType().
        return repo.doubtApi().getMyDoubts(type, subjectId, page, limit, filter, repo.userId(), "", sort)
    }
}
