package app.network.api

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules.OnGetNextModuleDetails
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails
import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail.MasterclassSeriesResponse
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import masterclassv2projection.SeriesProjection

/**
 * The course video screen's requests (CourseVideoRepo): the module and its course, the class's
 * next activity, the masterclass series and its promotion, the student's pass, the watch progress
 * and the live stream of a class. The paths are those the other services use for the same
 * resources.
 */
interface CourseVideoApi {

    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseResponse(
        @Path("courseId") courseId: String,
        @Query("type") type: String
    ): CourseResponse

    @GET("api/v1/class/{classId}/entity/{entityId}")
    suspend fun getCourseEntitySpecificResponse(
        @Path("classId") courseId: String,
        @Path("entityId") entityId: String,
        @Query("type") entityType: String,
        @Query("subjectId") subjectId: String?
    ): CourseModuleResponse

    /** A module outside a course: its parent product goes as parentId. */
    @GET("api/v2.2/videos/{videoId}")
    suspend fun getCourseEntitySpecificResponseForNonCourse(
        @Query("parentId") parentProductId: String,
        @Query("parentType") parentType: String,
        @Path("videoId") backendId: String,
        @Query("backendParentType") backendParentType: String,
        @Query("subjectId") backendSubjectId: String?
    ): CourseModuleResponse

    @GET("api/v2.2/lessons/{lessonId}/next-activity")
    suspend fun getNextLessonActivity(
        @Query("parentId") courseId: String,
        @Path("lessonId") entityId: String,
        @Query("parentType") entityType: String,
        @Query("subjectId") subjectId: String?
    ): OnGetNextModuleDetails

    @GET("/api/v1/mclass-series/{seriesID}")
    suspend fun getMasterclassSeriesWithDefaults(
        @Path("seriesID") seriesId: String,
        @Query("__projection") projection: String = SeriesProjection.projection()
    ): MasterclassSeriesResponse

    @GET("/api/v1/mclass-series/{seriesID}/lessons")
    suspend fun getMasterclassLessonsBySeriesId(
        @Path("seriesID") seriesId: String,
        @Query("upcomingOnly") upcomingOnly: Boolean,
        @Query("lessonType") type: String,
        @Query("skip") page: Int,
        @Query("limit") limit: Int
    ): MasterclassSeriesLessonResponse

    @GET("api/v1/entities/{entityId}/promo")
    suspend fun getPromotionDetails(
        @Path("entityId") entityId: String,
        @Query("isSkillCourse") isSkillCourse: Boolean,
        @Query("parentType") parentType: String?
    ): MasterclassPromotionDetails

    @GET("api/v1/entities/{entityId}/promo")
    suspend fun getPromotionDetails(
        @Path("entityId") seriesId: String,
        @Query("testMode") testMode: Boolean
    ): MasterclassPromotionDetails

    @GET("api/v2/students/me/pass-details")
    suspend fun fetchStudentPass(): UserPassDetailsData

    @GET("api/v1/class/{classId}/entity/{entityId}/watch-progress")
    suspend fun getWatchProgressResponse(
        @Path("classId") courseId: String,
        @Path("entityId") entityId: String,
        @Query("lessonId") lessonId: String?,
        @Query("isLive") isLive: Boolean
    ): WatchProgressResponse

    /** The entity at a stream's url (the class's live stream), for its viewer. */
    @GET
    suspend fun fetchEntity(
        @Url url: String,
        @Query("parentId") incomeId: String,
        @Query("parentType") incomeType: String,
        @Query("type") entityType: String,
        @Query("entityId") entityId: String
    ): CourseModuleResponse

    /** The module's stream fields (m3u8, status, chat room) as the projection names them. */
    @GET("api/v2.2/videos/{videoId}")
    suspend fun getStreamEntity(
        @Path("videoId") moduleId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("__projection") projection: String,
        @Query("lessonId") lessonId: String
    ): CourseModuleResponse

    @POST("api/v2.2/lessons/{lessonId}/module-status")
    suspend fun postLessonEntityModuleStatus(
        @Path("lessonId") lessonId: String,
        @Query("status") status: String,
        @Query("moduleId") moduleId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String
    ): CommonResponseWithMessageOnly

    /** The live class's current time in the stream, as a note's timestamp. */
    @GET("api/v1/live-classes/{moduleId}/timestamp")
    suspend fun getLiveVideoTimeStamp(@Path("moduleId") moduleId: String): LiveTimeStampResponse

    /** The answer of getWatchProgressResponse: the seconds watched. */
    data class WatchProgressResponse(val success: Boolean = false, val data: Long = 0)

    /** The answer of getLiveVideoTimeStamp. */
    data class LiveTimeStampResponse(val success: Boolean = false, val data: String? = null)
}
