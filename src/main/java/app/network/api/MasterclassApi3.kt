/*
 * Retrofit suspend endpoints for live class polling, leaderboards, masterclass activity, course
 * video and promotion data. Most calls take a nullable parentId, parentType and lessonId, and
 * Retrofit leaves a query parameter off when its value is null, so passing null drops that context
 * from the URL. Each suspend call returns the converted body, or throws on a non-2xx status or a
 * network failure.
 */
package app.network.api

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.liveClassPolling.LiveClassQuestionsResponse
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionData
import com.dornerio.tbapp.models.liveClassPolling.SubmittedAnswerResponse
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardResponse
import com.dornerio.tbapp.models.liveClassPolling.request.SubmitAnswerRequest
import com.dornerio.tbapp.models.liveClassPolling.summary.EntityQuestionSummaryResponse
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledModel
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MasterclassApi3 {

    /**
     * The ques value is sent as given, and getLiveClassSummaryData sends a value under the same
     * query key.
     */
    @GET("api/v1/entities/{entityId}/ques")
    suspend fun getLiveClassQuestionData(
        @Path("entityId") entityId: String,
        @Query("ques") ques: String,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): LiveClassQuestionsResponse

    /**
     * Reports question quid for the entity; isManual is a non-null Boolean and so is always sent,
     * while loginMethod goes out under the query name method and is dropped when null.
     */
    @POST("api/v1/entities/{entityId}/ques/{quid}/rendered")
    suspend fun postQuestionRendered(
        @Path("entityId") entityId: String,
        @Path("quid") quid: String,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?,
        @Query("isManual") isManual: Boolean,
        @Query("method") loginMethod: String?
    ): SubmittedAnswerResponse

    /**
     * Unlike the rendered call, this one carries the answer as a request body but returns the same
     * SubmittedAnswerResponse type.
     */
    @POST("api/v1/entities/{entityId}/ques/{quid}")
    suspend fun submitAnswer(
        @Path("entityId") entityId: String,
        @Path("quid") quid: String,
        @Body request: SubmitAnswerRequest,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): SubmittedAnswerResponse

    @GET("api/v2/entities/{entityId}/summary")
    suspend fun getClassLeaderboardUserData(
        @Path("entityId") entityId: String,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): ClassLeaderBoardResponse

    @GET("api/v1/entities/{id}/ques/summary")
    suspend fun getLiveClassSummaryData(
        @Path("id") entityId: String,
        @Query("ques") ques: String,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?,
    ): EntityQuestionSummaryResponse

    /**
     * The data type is nullable, so callers must handle a response with no current question in it.
     */
    @GET("api/v1/entities/{entityId}/current-ques")
    suspend fun getCurrentQuestion(
        @Path("entityId") entityId: String
    ): BaseResponse<MissedQuestionData?>

    /**
     * The header fixes the body's content type as JSON, and the leading slash makes the path
     * resolve from the host root rather than under any path in the base URL.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/mclass-series/{masterclassId}/activity")
    suspend fun postMasterclassActivity(
        @Path("masterclassId") id: String,
        @Body request: EnrolledReqModel
    ): EnrolledModel

    @GET("api/v2.2/videos/{id}")
    suspend fun getCourseVideo(@Path("id") entityId : String,
            @Query("parentId") parentId: String?,
            @Query("parentType") parentType: String?,
            @Query("lessonId") lessonId: String?
    ) : CourseModuleResponse


    /**
     * With the defaults, isSkillCourse=false is always sent and parentType is left off because it
     * is null.
     */
    @GET("api/v1/entities/{entityId}/promo")
    suspend fun getPromotionDetails(
        @Path("entityId") entityId: String,
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("parentType") parentType: String? = null
    ) : MasterclassPromotionDetails
}
