/*
 * Declares Retrofit endpoints for the student and their courses: profile updates on students/me,
 * goals and targets, slug lookups, promos, events and enrolment. Three PUTs write to the same v2
 * students/me resource, each sending only its own query parameter. Event posts default their type
 * to cta-click, and postQABClickedEvent takes its target address through @Url. Calls are mostly
 * suspend functions; getHamburgerMenu, enrollCourses and reenrollCourse return Singles instead.
 */
package app.network.api

import app.query.shapes.CurrentGoal
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugBody
import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugResponse
import com.dornerio.tbapp.models.course.ClassesSlugDetails
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.enroll.ReenrollResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.UnenrollCourseResponse
import com.dornerio.tbapp.models.dashboard.ProductNumbers
import com.dornerio.tbapp.models.dashboard.QABEventPostBody
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import com.dornerio.tbapp.models.dashboard.qab.QABResponse
import com.dornerio.tbapp.models.dashboard.userTargets.GetUserTargetsResponse
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.events.StudentCurrentGoalData
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.PostClickEventBody
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons.MasterclassLessonsResponse
import com.dornerio.tbapp.models.pyppdf.PypPdfEntityDeeplinkResponse
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.ArrayList

/**
 * API for course, student, and user management endpoints
 */
interface CourseUserApi {

    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseDetails(@Path("courseId") courseId: String): CourseResponse

    /**
     * Has no return type, so the caller only learns whether the request succeeded; refLink travels
     * as a query parameter on a PUT with no body.
     */
    @PUT("/api/v1/students/me")
    suspend fun updateReferralLink(@Query("refLink") refLink: String)

    /**
     * Wrapping the body in Response keeps the status code and headers, so a non-success reply
     * arrives as a value the caller must check rather than as an error.
     */
    @GET("api/v1/hamburger-menu")
    fun getHamburgerMenu(): Single<Response<HamburgerDataResponse>>

    /**
     * The default projection is evaluated at each call where the argument is omitted, so it
     * follows whatever CurrentGoal.holder returns at that moment.
     */
    @GET("/api/v2/students/me")
    suspend fun getStudentCurrentGoal(
        @Query("__projection") projection: String = CurrentGoal.holder.projection()
    ): BaseResponse<StudentCurrentGoalData>

    /**
     * The converter writes the whole list as the request body, so many slugs resolve in one
     * request.
     */
    @POST("/api/v1/common/ids")
    suspend fun postIdsFromSlugs(@Body body: ArrayList<GetIDsFromSlugBody>): GetIDsFromSlugResponse

    @GET("api/v1/pdf/{pdfId}/promo")
    suspend fun getPdfPromo(@Path("pdfId") pdfId: String, @Query("entityType") entityType: String): PypPdfEntityDeeplinkResponse

    @GET("/api/v1/students/targets/dashboard")
    suspend fun getUserTargetsDashboard(): BaseResponse<GetUserTargetsResponse>

    @POST("/api/v1/classes/{classId}/summary")
    suspend fun postClassSummary(@Path("classId") classId: String): PostResponseBody

    /**
     * Same v2 resource as updateWeldeZo and updateFcmId, but only fbAppId is sent.
     */
    @PUT("/api/v2/students/me")
    suspend fun updateFbAppId(@Query("fbAppId") fbAppId: String)

    /**
     * The Boolean goes out as the text true or false under globalWeldeZo; unlike the other two
     * students/me PUTs, this one decodes a reply.
     */
    @PUT("/api/v2/students/me")
    suspend fun updateWeldeZo(@Query("globalWeldeZo") isOptedIn: Boolean): EventSuccessSimpleGson

    @POST("api/v1/events")
    suspend fun postEntityClick(
        @Query("type") type: String = "cta-click",
        @Body jsonString: PostClickEventBody
    )

    /**
     * The type=entityCount query is fixed in the path string, so this call takes no arguments.
     */
    @GET("api/v1/common/data?type=entityCount")
    suspend fun getProductNumbers(): ProductNumbers

    @PUT("/api/v2/students/me")
    suspend fun updateFcmId(@Query("fcmId") fcmId: String)

    @GET("api/v2/slug/fetch")
    suspend fun fetchSlugDetails(@Query("types") slug: String): ClassesSlugDetails

    @GET("/api/v1/qab")
    suspend fun getQab(): BaseResponse<QABResponse>

    @POST
    suspend fun postQABClickedEvent(
        @Url url: String,
        @Query("type") type: String = "cta-click",
        @Body jsonString: QABEventPostBody
    ): EmptyResponse

    /**
     * All four values are sent as query parameters on every call; none has a default, so each
     * caller chooses the page through skip and limit.
     */
    @GET("/api/v1/mclass-series/lessons")
    suspend fun getMasterclassLessons(
        @Query("lessonType") homeLessonType: String,
        @Query("isOngoing") isOngoing: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): MasterclassLessonsResponse

    /** Enrolls the student in the courses (ids joined by commas), as StudentApi.enrollCourses does. */
    @POST("/api/v1/students/me/enroll")
    fun enrollCourses(@Query("courses") courses: String): Single<Enroll>

    /** Enrolls the student again in a course they had left. */
    @POST("/api/v2/courses/{courseId}/reenroll")
    fun reenrollCourse(@Path("courseId") courseId: String): Single<ReenrollResponse>

    /** Takes the student out of a course. */
    @POST("/api/v2/courses/{courseId}/unenroll")
    suspend fun unenrollCourse(@Path("courseId") courseId: String): UnenrollCourseResponse
}
