package app.network.api

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.selvoLia.SelvoLiaDashboardResponse
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.models.selvoLia.selectDashboard.SelectDashboardLeaderboardData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Class dashboard, schedule and announcement endpoints. Several URLs appear twice: once as a
 * suspend method and once as a non-suspend method returning io.reactivex.Single. A change to one path or query
 * set usually needs the same change in its twin.
 */
interface SelvoLiaApi2 {

    @GET("api/v1/class/{classId}/stats/me")
    suspend fun getClassStats(
        @Path("classId") classId: String
    ): SelectDashboardLeaderboardData

    @GET("api/v1/students/me/current-activity")
    suspend fun getCurrentActivity(
        @Query("classId") classId: String,
    ): CurrentActivityData

    @GET("api/v1/class/{classId}/attendance/me")
    suspend fun getClassAttendance(
        @Path("classId") classId: String
    ): ClassAttendance

    /**
     * Same URL as getClassLeaderboard. This variant defaults limit to 10 and projection to "",
     * while the other requires both.
     */
    @GET("api/v1/class/{classId}/leaderboard/me")
    suspend fun getLeaderboardData(
        @Path("classId") classId: String,
        @Query("fields") fields: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String = ""
    ): ClassLeaderboard

    /**
     * Same product URL as getCourseSchedule and getCourseDetails, but it sends no __projection.
     * Whatever the server returns by default is parsed as SelvoLiaScheduleResponse.
     */
    @GET("api/v2_1/products/{courseId}")
    fun getCourseScheduleCall(
        @Path("courseId") courseId: String,
    ): io.reactivex.Single<SelvoLiaScheduleResponse>

    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseSchedule(
        @Path("courseId") classId: String,
        @Query("__projection") projection: String
    ): SelvoLiaScheduleResponse

    /**
     * getAnnouncements, getAnnouncementsCall and getGenAnnouncements all call this one endpoint.
     * The leading slash resolves it from the host root.
     */
    @GET("/api/v1/gen-announcements")
    suspend fun getAnnouncements(
        @Query("docId") docId: String,
        @Query("collection") collection: String
    ): GetAnnouncementsResponse

    /**
     * supportsLesson defaults to true and is always sent.
     */
    @GET("api/v1/classes/{productId}/dashboard")
    fun getSelvoLiaDashboard(
        @Path("productId") productId: String,
        @Query("supportsLesson") supportsLesson: Boolean = true
    ): io.reactivex.Single<SelvoLiaDashboardResponse>

    /** A page of the class leaderboard in a scope ("all" for the whole class), as the dashboard shows it. */
    @GET("api/v1/class/{classId}/leaderboard/me")
    suspend fun getClassLeaderboard(
        @Path("classId") classId: String,
        @Query("scope") scope: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): ClassLeaderboard

    /** The student's pending instalments of a class (the same answer as PurchaseService.getEmiPending). */
    @GET("api/v2/students/emi/pending")
    suspend fun getInstalment(@Query("classId") classId: String): InstalmentResponse

    /** The same request as getInstalment, under the name the dashboard's continuation uses. */
    @GET("api/v2/students/emi/pending")
    suspend fun getInstalmentDetails(@Query("classId") classId: String): InstalmentResponse

    /**
     * A class's referral card (the path ReferralApi.getReferralCard asks): the class, the flow and
     * entry it is shown in, and the student's referral id.
     */
    @GET("api/v2/students/me/referral-card")
    suspend fun getReferralCard(
        @Query("entityId") classId: String,
        @Query("entityType") flowValue: String,
        @Query("pageType") referralEntry: String,
        @Query("referrerCode") referralId: String
    ): ReferralCardResponse

    @GET("api/v1/class/{classId}/leaderboard/me")
    fun getClassLeaderboard(
        @Path("classId") classId: String,
        @Query("fields") fields: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String
    ): io.reactivex.Single<ClassLeaderboard>

    /** A course's announcements (collection "classes"), as the course's announcements tab reads them. */
    @GET("/api/v1/gen-announcements")
    fun getCourseAnnouncements(
        @Query("docId") docId: String,
        @Query("collection") collection: String
    ): io.reactivex.Single<GetAnnouncementsResponse>

    @GET("/api/v1/gen-announcements")
    fun getAnnouncementsCall(
        @Query("docId") docId: String,
        @Query("collection") collection: String
    ): io.reactivex.Single<GetAnnouncementsResponse>

    /**
     * Fills the same products/{id} slot that getCourseSchedule binds from courseId.
     */
    @GET("api/v2_1/products/{classId}")
    suspend fun getCourseDetails(
        @Path("classId") classId: String,
        @Query("__projection") projectionFields: String
    ): CourseResponse

    /**
     * getClassSchedule, getClassScheduleCall and getClassScheduleData share this URL and query
     * set. modulesFrom and modulesTo are passed through as raw strings.
     */
    @GET("api/v1/students/me/class-schedule")
    suspend fun getClassSchedule(
        @Query("classId") entityId: String,
        @Query("modulesFrom") modulesFrom: String,
        @Query("modulesTo") modulesTo: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): DailyScheduleClassResponse

    @GET("api/v1/students/me/class-schedule")
    fun getClassScheduleCall(
        @Query("classId") entityId: String,
        @Query("modulesFrom") modulesFrom: String,
        @Query("modulesTo") modulesTo: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): io.reactivex.Single<DailyScheduleClassResponse>

    @GET("/api/v1/gen-announcements")
    suspend fun getGenAnnouncements(
        @Query("docId") classId: String,
        @Query("collection") populate: String
    ): GetAnnouncementsResponse

    @GET("api/v1/students/me/class-schedule")
    suspend fun getClassScheduleData(
        @Query("classId") id: String,
        @Query("modulesFrom") modulesFrom: String,
        @Query("modulesTo") modulesTo: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): DailyScheduleClassResponse
}
