/*
 * Declares the course selling page's HTTP calls as a Retrofit service. HttpClient.create builds it
 * on the app's shared Retrofit, so paths without a leading slash resolve under that Retrofit's
 * base address. Each call is a suspend function run from a coroutine, and the converter reads its
 * answer into the declared type; calls typed JsonObject leave the parsing to their caller. Calls
 * marked @Url take a whole address from the caller instead of a path. The few that take an
 * Authorization header send the token string exactly as passed.
 */
package app.network.api

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectReward
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.velviRa.AllCourseSubjectResponse
import com.dornerio.tbapp.models.velviRa.CacheResponse
import com.dornerio.tbapp.models.velviRa.ChallengesResponse
import com.dornerio.tbapp.models.velviRa.DPPChallengeSetsResponse
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.FeedBackPostBody
import com.dornerio.tbapp.models.velviRa.OfflineLessonsPostBody
import com.dornerio.tbapp.models.velviRa.PrePaymentRequestModel
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.models.velviRa.StateBody
import com.dornerio.tbapp.models.velviRa.VideoListingEligibilityPostBody
import com.dornerio.tbapp.models.velviRa.VideoListingEligibilityResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The course selling page's requests: the course with its entity, feature images, rewards and
 * selection proof, and the bundle, degree and lesson calls of its repository. Calls that take a
 * url use it as it is given.
 */
interface VelviRaApiService {

    /**
     * Retrofit skips only null query values, so the default empty entityId is still sent, as an
     * empty entityId parameter.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(
        @Path("courseId") courseId: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("entityId") entityId: String = ""
    ): CourseResponse

    /** The course with only the fields asked for; isPromotionCard asks for its promotion card's form. */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseDetails(
        @Path("courseId") courseId: String,
        @Query("__projection") fields: String,
        @Query("isPromotionCard") isPromotionCard: Boolean
    ): CourseResponse

    /** The same request as getCourse, as the PDF viewer's repository names it. */
    @GET("api/v2_1/products/{courseId}")
    suspend fun fetchCourse(
        @Path("courseId") courseId: String,
        @Query("supportsLesson") supportsLesson: Boolean
    ): CourseResponse

    /** The course with only the fields in projection. */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseWithProjection(
        @Path("courseId") courseId: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): CourseResponse

    /** A goal's page (the path JalvoZaApi.getGoal asks). */
    @GET("api/v1/goals/{goalId}")
    suspend fun getJalvoZa(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String
    ): GoalResponse

    /** A lead that the student joins a goal (the path JalvoZaApi.postLead posts to). */
    @POST("api/v1/leads")
    suspend fun postJoinGoal(@Body body: PostLeadBody): Enroll

    @GET("api/v1/products/{courseId}/selling-details")
    suspend fun getVelviRaData(@Path("courseId") courseId: String): JsonObject

    /**
     * A null duration drops that parameter from the query, while a null courseId makes Retrofit
     * fail the call before it is sent, since path values may not be null.
     */
    @GET("api/v3/products/{courseId}/selling-details")
    suspend fun getVelviRaDataV3(
        @Path("courseId") courseId: String?,
        @Query("duration") duration: String?
    ): JsonObject

    /**
     * Answered inside the shared BaseResponse wrapper, as are the selection proof and the course
     * availability below.
     */
    @GET("api/v1/products/feature-images")
    suspend fun getFeatureImages(): BaseResponse<FeatureImages>

    @GET("api/v1/products/{courseId}/select-reward")
    suspend fun getSelectReward(@Path("courseId") courseId: String): SelectReward

    @GET("api/v1/products/selection-proof")
    suspend fun getSelectionProof(): BaseResponse<SelectionProof>

    @GET("api/v1/products/cat-course/availability")
    suspend fun isCatCourseAvailable(): BaseResponse<Boolean>

    /**
     * The caller chooses the address and supplies the full Authorization value, including any
     * scheme, since nothing here adds a prefix.
     */
    @POST
    suspend fun bulkPrePurchase(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: PrePaymentRequestModel
    ): JsonObject

    @POST
    suspend fun prepurchaseLearnerIssue(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: StateBody
    ): JsonObject

    /**
     * All four filters are non-null strings, so each is always appended to the given address, even
     * when empty.
     */
    @GET
    suspend fun getDegreeCourses(
        @Url url: String,
        @Query("degree") degree: String,
        @Query("category") category: String,
        @Query("state") state: String,
        @Query("language") language: String
    ): CacheResponse

    /**
     * The JsonObject body is posted as the converter serializes it, with no fixed shape checked
     * here.
     */
    @POST
    suspend fun getCourseBundleChallenges(@Url url: String, @Body body: JsonObject): ChallengesResponse

    @GET
    suspend fun getAllBundleCourseSubjects(@Url url: String): AllCourseSubjectResponse

    @POST("api/v1/products/video-listing/eligibility")
    suspend fun getVideoListingEligibility(@Body body: VideoListingEligibilityPostBody): VideoListingEligibilityResponse

    /**
     * Reads the same response type as getAllBundleCourseSubjects, but this request carries its own
     * Authorization header.
     */
    @GET
    suspend fun getVideoListingData(
        @Url url: String,
        @Header("Authorization") token: String
    ): AllCourseSubjectResponse

    @GET
    suspend fun getDPPChallengeSets(@Url url: String): DPPChallengeSetsResponse

    /**
     * Returns the share link answer raw; the caller reads the link out of the JsonObject.
     */
    @GET("api/v1/lessons/{lessonId}/share-url")
    suspend fun getRecordedLessonShareUrl(@Path("lessonId") lessonId: String): JsonObject

    /**
     * The id is appended as a query parameter to whatever address the caller passes, after any
     * query that address already has.
     */
    @GET
    suspend fun getChapterShareLink(@Url apiUrl: String, @Query("id") id: String): JsonObject

    @GET("api/v1/videos/{videoId}")
    suspend fun getChapterVideoDetail(@Path("videoId") videoId: String): JsonObject

    /**
     * Posted to a caller-chosen address; the metadata comes back unparsed as a JsonObject.
     */
    @POST
    suspend fun getOfflineLessonsMetaData(@Url url: String, @Body body: OfflineLessonsPostBody): JsonObject

    /**
     * The feedback body goes to the course's own feedback path, and the answer is left unparsed.
     */
    @POST("api/v1/products/{courseId}/feedback")
    suspend fun giveFeedback(@Path("courseId") courseId: String, @Body body: FeedBackPostBody): JsonObject

    /** Records that the student downloaded a course's curriculum (pdfType names which one). */
    @POST("api/v1/products/{courseId}/curriculum-download")
    suspend fun postDownloadCurriculumEvent(
        @Path("courseId") courseId: String,
        @Query("pdfType") pdfType: String
    ): DownloadCurriculumPostEventResponse
}
