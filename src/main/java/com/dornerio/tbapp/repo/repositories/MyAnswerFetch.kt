/*
 * Invoking an instance logs the call at error level, then requests a page of the user's answers
 * through getMyAnswers with the repository's user id.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.myAnswer.MyAnswerResponse

class MyAnswerFetch(
        private val repo: DoubtsRepo,
        private val type: String,
        private val subjectId: String,
        private val page: Int,
        private val limit: Int,
        private val filter: String
) {
    suspend operator fun invoke(): MyAnswerResponse{
        Log.e("Doubts Repo", "My Answer API call")
        return repo.doubtApi().getMyAnswers(type, subjectId, page, limit, filter, repo.userId())
    }

}
