package app.network.api

import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.pageScreen.PassesPageRespose
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData
import retrofit2.http.GET
import retrofit2.http.Query

/** The name the test-promotion repository holds this API under. */
typealias AnalysisService = PassService

/**
 * The passes page (its headings and what the passes hold), the passes of an event and the pass
 * plans the pass sheet pitches.
 */
interface PassService {

    /** The exams a pass covers, grouped as super groups. */
    @GET("api/v2/passes/exams-covered")
    suspend fun getCoveredExams(): CoveredExamsResponse

    /** A plan's details for a subject, as the pitch named by pitchId shows them. */
    @GET("api/v2/passes/plan-details")
    suspend fun getPlanDetails(
        @Query("planId") planId: String,
        @Query("subjectId") subjectId: String,
        @Query("pitchId") pitchId: String
    ): BaseResponse<SuperAndTbPassPlanDetailsData?>

    /** The passes page's content. */
    @GET("api/v2/passes/page")
    suspend fun getPassesPage(): PassesPageRespose

    /** The passes page's content. */
    @GET("api/v2/passes/page")
    suspend fun getPassesPageInfo(): PassesPageRespose

    /** The passes page's content, only the fields the projection names. */
    @GET("api/v2/passes/page")
    suspend fun getPassesPageInfo(@Query("__projection") fields: String): PassesPageRespose

    /** The passes on sale for an event ("" for none). */
    @GET("api/v2/products/tbpasses")
    suspend fun getPassEvent(@Query("eventId") eventId: String): EventGsonTBPasses
}
