package app.network.api

import com.dornerio.tbapp.models.commonFeedback.FeedbackEntity
import com.dornerio.tbapp.models.commonFeedback.FeedbackForm
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedbackApi {
    /**
     * Both the wrapper and its element are nullable, so callers must handle a null Single as well as a
     * null FeedbackForm.
     */
    @GET("api/v2/feedback-form")
    fun getFeedbackForm(
        @Query("docId") docId: String,
        @Query("collection") collection: String?,
        @Query("type") type: String?
    ): Single<FeedbackForm?>?

    @GET("api/v2/feedbacks")
    suspend fun fetchFeedbacks(
        @Query("docId") docId: String,
        @Query("collection") collection: String?,
        @Query("type") type: String?,
        @Query("innerType") innerType: String?
    ): Feedbacks

    /**
     * Same endpoint and arguments as fetchFeedbacks, but it returns Single instead of suspending.
     * Retrofit leaves out a null collection, type or innerType.
     */
    @GET("api/v2/feedbacks")
    fun getFeedbacks(
        @Query("docId") docId: String,
        @Query("collection") collection: String?,
        @Query("type") type: String?,
        @Query("innerType") innerType: String?
    ): Single<Feedbacks>

    @POST("api/v2/feedback/entity")
    fun submitFeedbackEntity(@Body body: FeedbackEntityRequestBody): Single<FeedbackEntity?>?

    @PATCH("api/v2/up-vote/question/{questionId}")
    suspend fun voteQuestion(
        @Path("questionId") questionId: String,
        @Query("vote") vote: String,
        @Query("testLang") testLang: String
    ): LikeDislikeOnSolutionPostResponse
}
