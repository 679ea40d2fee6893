package com.dornerio.tbapp.repo.repositories

import app.network.api.FeedbackApi
import com.dornerio.tbapp.models.commonFeedback.FeedbackEntity
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.commonFeedback.Form
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.feedback.FeedbackFormRequestParams
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single

/**
 * Feedback on the app's documents (lessons, tests, papers, questions): the forms shown for each
 * rating, the feedbacks already given, a new feedback, and the vote on a question's solution.
 */
class FeedbackRepository : BaseRepository() {

    private val service = retrofit.create(FeedbackApi::class.java)

    /** The active forms of the document, under each rating they are shown for. */
    fun getFeedbackForms(params: FeedbackFormRequestParams): Single<HashMap<Int, Form>> =
        service.getFeedbackForm(params.docId, params.collection, params.type)!!.map { response ->
            val formsByRating = HashMap<Int, Form>()
            response?.data?.forms?.forEach { form ->
                form.ratings?.forEach { rating -> formsByRating[rating] = form }
            }
            formsByRating
        }

    @Suppress("UNCHECKED_CAST")
    fun postFeedbackEntity(body: FeedbackEntityRequestBody): Single<FeedbackEntity> =
        service.submitFeedbackEntity(body) as Single<FeedbackEntity>

    suspend fun getFeedbacks(params: FeedbackRequestParams): Feedbacks =
        service.fetchFeedbacks(params.docId, params.collection, params.type, params.innerType)

    /** The feedbacks given on the document the params name. */
    fun getFeedback(params: FeedbackRequestParams): Single<Feedbacks>? =
        service.getFeedbacks(params.docId, params.collection, params.type, params.innerType)

    fun postFeedback(params: FeedbackRequestParams): Single<Feedbacks>? = getFeedback(params)

    fun sendFeedback(params: FeedbackRequestParams): Single<Feedbacks>? = getFeedback(params)

    fun submitFeedback(params: FeedbackRequestParams): Single<Feedbacks>? = getFeedback(params)

    /** Votes on the solution of a question (state is the vote) in the test's language. */
    suspend fun sendFeedback(questionId: String, state: String, language: String): LikeDislikeOnSolutionPostResponse =
        service.voteQuestion(questionId, state, language)
}
