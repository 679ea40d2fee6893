package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The data behind the questions a student re-attempts or has saved: the like or dislike a
 * student gives a question's solution.
 */
class ZentaNoRepository : BaseRepository() {

    private val feedbackRepository = FeedbackRepository()

    /**
     * Sends the vote (state) on the question's solution in the given language; a failure is
     * rethrown to the caller.
     */
    suspend fun submitLikeDislikeFeedback(
        questionId: String,
        state: String,
        language: String
    ): LikeDislikeOnSolutionPostResponse = withContext(ioDispatcher) {
        feedbackRepository.sendFeedback(questionId, state, language)
    }
}
