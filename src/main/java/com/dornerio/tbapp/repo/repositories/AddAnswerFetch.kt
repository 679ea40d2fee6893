/*
 * Invoking an instance fetches the single doubt matching the stored doubtId through the
 * repository's doubt API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.DoubtResponse

class AddAnswerFetch(
        private val repo: DoubtsRepo,
        private val doubtId: String
) {
    suspend operator fun invoke(): DoubtResponse{
        return repo.doubtApi().getDoubt(doubtId)
    }
}
