/*
 * Fetches the NPS feedback form for a type and submits answers in the request body. It also
 * records that a form was seen or dismissed; the seen call names the form by docId as well as by
 * type.
 */
package app.network.api

import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.nps.NPSPostData
import com.dornerio.tbapp.models.nps.PostNPSDismissData
import com.dornerio.tbapp.models.nps.PostNPSFeedbackForm
import retrofit2.http.*

interface NpsApi {

    @GET("api/v1/feedback-form/nps")
    suspend fun getNpsFeedbackForm(@Query("type") type : String) : NPSFeedbackForm

    @POST("api/v2/feedback/entity")
    suspend fun submitNpsFeedback(@Body body: PostNPSFeedbackForm):NPSPostData

    @POST("api/v1/feedback-form/nps/seen")
    suspend fun markNpsSeen(@Query("type") type: String, @Query("docId") formId: String) : PostNPSDismissData

    @POST("api/v1/feedback-form/nps/dismiss")
    suspend fun dismissNps(@Query("type") type: String):PostNPSDismissData
}
