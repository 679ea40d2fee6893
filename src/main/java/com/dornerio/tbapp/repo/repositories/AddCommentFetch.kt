/*
 * Invoking an instance asks the doubt API for one answer of a doubt, passing the stored doubtId
 * and answerId.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.DoubtResponse

class AddCommentFetch(
    private val repo: DoubtsRepo,
    private val doubtId: String,
    private val answerId: String,
    ) {
    suspend operator fun invoke(): DoubtResponse{
        return repo.doubtApi().getDoubtAnswer(doubtId,answerId)
    }
}
