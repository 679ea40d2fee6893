/*
 * Posts a new doubt body and works with the doubt/{doubtId}/similar path, which is read with GET
 * and receives feedback by POST. The first two calls unwrap into BaseResponse around
 * DraftDoubtResponse. Since they are suspend functions, a non-2xx status throws instead of
 * returning a body.
 */
package app.network.api

import com.dornerio.tbapp.models.doubts.FeedbackBody
import com.dornerio.tbapp.models.doubts.FeedbackResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.calteBex.DraftDoubtResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DoubtsApi {

    @POST("api/v2.1/doubt")
    suspend fun createDoubt(@Body doubtData: PostDoubtBody): BaseResponse<DraftDoubtResponse>

    @GET("api/v2.1/doubt/{doubtId}/similar")
    suspend fun getCalteBex(
        @Path("doubtId") doubtId: String
    ): BaseResponse<DraftDoubtResponse>

    @POST("api/v2.1/doubt/{doubtId}/similar")
    suspend fun postSimilarDoubtFeedback(
        @Path("doubtId") doubtId: String, @Body feedbackBody: FeedbackBody
    ): FeedbackResponse
}
