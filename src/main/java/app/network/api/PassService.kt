package app.network.api

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The pass plans the pass sheet pitches.
 */
interface PassService {

    /** A plan's details for a subject, as the pitch named by pitchId shows them. */
    @GET("api/v2/passes/plan-details")
    suspend fun getPlanDetails(
        @Query("planId") planId: String,
        @Query("subjectId") subjectId: String,
        @Query("pitchId") pitchId: String
    ): BaseResponse<SuperAndTbPassPlanDetailsData?>
}
