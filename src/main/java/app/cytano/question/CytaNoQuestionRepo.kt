/*
 * Posts a like or dislike on a question's solution through FeedbackRepository and returns its
 * LikeDislikeOnSolutionPostResponse. postLikeDislikeFeedback moves the call onto the inherited
 * ioDispatcher, while calling sendLikeDislikeFeedback directly runs on the caller's dispatcher.
 */
package app.cytano.question

import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CytaNoQuestionRepo : BaseRepository() {
    private val repository = FeedbackRepository()


    suspend fun postLikeDislikeFeedback(
        questionId: String,
        state: String,
        language: String,
    ): LikeDislikeOnSolutionPostResponse =
        withContext(ioDispatcher) {
            // The async is awaited at once, so nothing runs in parallel, and any exception from
            // the send is rethrown to the caller.
            async { sendLikeDislikeFeedback(questionId, state, language) }.await()
        }

    suspend fun sendLikeDislikeFeedback(
        questionId: String,
        state: String,
        language: String
    ): LikeDislikeOnSolutionPostResponse = repository.sendFeedback(questionId, state, language)
}
