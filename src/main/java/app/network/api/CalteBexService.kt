package app.network.api

import com.dornerio.tbapp.models.doubts.FeedbackBody
import com.dornerio.tbapp.models.doubts.FeedbackResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.calteBex.DraftDoubtResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The doubts and questions similar to a doubt: found for a posted doubt or for a draft, and rated. */
interface CalteBexService {

    @GET("api/v1/doubt/similar")
    suspend fun getCalteBex(@Query("doubtId") doubtId: String?): BaseResponse<DraftDoubtResponse>

    @POST("api/v1/doubt/draft")
    suspend fun createDoubt(@Body postDoubtBody: PostDoubtBody): BaseResponse<DraftDoubtResponse>

    @POST("api/v1/doubt/similar/feedback")
    suspend fun postSimilarDoubtFeedback(
        @Query("doubtId") doubtId: String?,
        @Body feedbackBody: FeedbackBody
    ): FeedbackResponse
}
