/*
 * Covers student account calls: the profile with an optional projection, GPS location updates,
 * login state, pass details, premium status, paged test and live-panel attempts, doubt stats, and
 * referral terms, leaderboard and images. Suspend methods return the parsed body and throw on a
 * non-2xx status. The io.reactivex.Single methods need an RxJava 2 call adapter on the Retrofit
 * instance and report failures through onError. Several endpoints are declared twice in different
 * forms, and each pair shares one path.
 */
package app.network.api

import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc
import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse
import com.dornerio.tbapp.models.ui.AttemptedTestResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface StudentApi {

    @GET("api/v2/students/me")
    suspend fun getStudentProjection(
        @Query("__projection") projection: String = ""
    ): EventGsonStudent

    /**
     * Coordinates go as query parameters, with the timestamp as text. The response is typed Any,
     * so the body is left untyped.
     */
    @POST("api/v2/students/me/partial")
    fun updatePartialStudent(
        @Query("gpsLat") latitude: Double, @Query("gpsLong") longitude: Double, @Query("gpsTimestamp") timeStamp: String
    ): io.reactivex.Single<Any>

    /**
     * Uses the same partial-update endpoint as updatePartialStudent, adding stateName as one more
     * query parameter.
     */
    @POST("api/v2/students/me/partial")
    fun updatePartialStudentWithState(
        @Query("gpsLat") latitude: Double, @Query("gpsLong") longitude: Double, @Query("gpsTimestamp") timeStamp: String, @Query("stateName") stateName: String
    ): io.reactivex.Single<Any>

    /**
     * Uses the same login-state endpoint as StudentAuthApi.getStudentLoginState.
     */
    @GET("api/v1/students/{sid}/login-state")
    suspend fun getStudentLoginStateById(
        @Path("sid") sid: String,
    ): BlockedUserDetails

    /**
     * One endpoint, two forms: this suspend call and getPassDetailsLive, which returns io.reactivex.Single.
     */
    @GET("api/v2/students/me/pass-details")
    suspend fun getPassDetails(): UserPassDetailsData

    @GET("api/v2/students/me/pass-details")
    fun getPassDetailsLive(): io.reactivex.Single<UserPassDetailsData>

    @GET("api/v1/students/premium-info")
    suspend fun getPremiumStatus(
        @Query("isSkillCourse") isSkillCourse: Boolean
    ): TbSelectUserPremiumStatusResponse

    @GET("api/v2/students/me/test-submissions")
    suspend fun getTestSubmissions(
        @Query("_projection") projection: String,
        @Query("skip") skip: Long,
        @Query("limit") limit: Int,
        @Query("isQuiz") isQuiz: Boolean,
        @Query("targetId") targetId: String,
    ): AttemptedTestResponse

    /**
     * Uses the same endpoint as getTestSubmissions, filtered by goalIds instead of targetId. In
     * both calls skip is a Long and limit an Int.
     */
    @GET("api/v2/students/me/test-submissions")
    suspend fun getTestSubmissionsByGoal(
        @Query("_projection") projection: String,
        @Query("skip") skip: Long,
        @Query("limit") limit: Int,
        @Query("isQuiz") isQuiz: Boolean,
        @Query("goalIds") goalIds: String,
    ): AttemptedTestResponse

    /**
     * An absolute url is used as the whole request URL, while a relative one resolves against the
     * base URL.
     */
    @GET
    suspend fun getReferralTnc(
        @Url url: String
    ): ReferralTnc

    /**
     * limit defaults to 10 but skip has no default, so the second page of ten sends skip=10.
     */
    @GET("api/v2/live-panel/attempted")
    suspend fun getAttemptedDalbeNex(
        @Query("__projection") projection: String, @Query("skip") skip: Long, @Query("limit") limit: Int = 10,
    ): AttemptedTestResponse

    @GET("api/v1/doubt/stats/me")
    fun getDoubtStats(): io.reactivex.Single<UserStatsResponse>

    @GET("api/v2/students/referrals/leaderboard")
    fun getReferralLeaderboard(@Query("_projection") projection: String): io.reactivex.Single<LeaderBoardResponse>

    /** The referral screen's promotion images; url replaces the base URL entirely. */
    @GET
    fun getReferralImages(@Url url: String): io.reactivex.Single<com.dornerio.tbapp.models.leaderboard.ReferralImages>

    /** getReferralTnc as a single answer, for the Java callers. */
    @GET
    fun getReferralTncSingle(@Url url: String): io.reactivex.Single<ReferralTnc>
}
