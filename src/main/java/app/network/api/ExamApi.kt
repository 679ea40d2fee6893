/*
 * Declares the Retrofit calls for an exam target's pages: tests, courses, videos, articles, test
 * series and details. Every method is a suspend function, so each one returns the parsed body
 * directly, and a non-2xx status surfaces as an exception instead of a wrapped response. Some
 * results come inside BaseResponse and others use their own response types. Path keys and argument
 * names often differ, as when the examId key is bound to an argument named targetId; Retrofit
 * matches on the annotation, not on the Kotlin name.
 */
package app.network.api

import com.dornerio.tbapp.models.exam.ExamPopularQuizzesResponse
import com.dornerio.tbapp.models.exam.categories.CategoriesQuizzesResponse
import com.dornerio.tbapp.models.exam.enrolled.ExamEnrolledCoursesResponse
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.LearnTabOrder
import com.dornerio.tbapp.models.exam.examScreen.PrepArticles
import com.dornerio.tbapp.models.exam.examScreen.RecommendedTestExamScreen
import com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse.ExamUnAttemptedCourseResponse
import com.dornerio.tbapp.models.exam.liveVideosReponse.LiveVideoResponse
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.exam.videoCategoryResponse.VideoCategoryResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API endpoints for exam-related operations
 */
interface ExamApi {

    @GET("api/v1/target/{targetId}/tests/un-attempted")
    suspend fun getUnattemptedPopularQuizzes(
        @Path("targetId") targetID: String,
        @Query("type") type: String,
        @Query("limit") limit: Int,
        @Query("skip") skip: Int
    ): ExamPopularQuizzesResponse

    /**
     * A leading slash makes Retrofit resolve this path from the host root, which drops any path
     * segment in the base URL. Paths without the slash are appended to the base URL's path.
     */
    @GET("/api/v1/target/{examId}/live-videos")
    suspend fun getLiveVideos(
        @Path("examId") examId: String
    ): LiveVideoResponse

    @GET("api/v2/target/{targetId}/articles")
    suspend fun getPrepArticles(@Path("targetId") targetId: String): BaseResponse<PrepArticles>

    @GET("/api/v1/target/{examId}/learn-order")
    suspend fun getLearnTabOrder(@Path("examId") examId: String): BaseResponse<LearnTabOrder>

    @GET("api/v1/target/{examId}/details")
    suspend fun getExamDetails(@Path("examId") examTargetId: String): ExamDetailsResponse

    /**
     * The projection string is sent as __projection. It has no default here, so callers pass it on
     * every call.
     */
    @GET("api/v1/target/{examId}/page")
    suspend fun getExamScreen(@Path("examId") targetId: String,
                              @Query("__projection") projection: String): ExamScreenDetails

    /**
     * Unlike the Int paging on the other endpoints, skip and limit here are Long. All category ids
     * travel in the single categoryIds string value.
     */
    @GET("api/v1/target/{targetId}/tests")
    suspend fun getCategoryQuizzes(@Path("targetId") targetId: String,
                                    @Query("auth_code") authCode: String,
                                    @Query("categoryIds") categoryIds: String,
                                    @Query("type") type: String,
                                    @Query("skip") skip: Long,
                                    @Query("limit") limit: Long): CategoriesQuizzesResponse

    /**
     * isPremium defaults to false, so a call that omits it still sends isPremium=false. Retrofit
     * sends a non-null default like any other argument.
     */
    @GET("api/v1/target/{examId}/courses/un-attempted")
    suspend fun getExamUnattemptedCoursesResponse(
        @Path("examId") examId: String,
        @Query("type") type: String,
        @Query("isPremium") isPremium: Boolean = false,
        @Query("__projection") projection: String = "",
    ): ExamUnAttemptedCourseResponse

    @GET("api/v1/target/{examId}/test-series")
    suspend fun getTestSeries(@Path("examId") targetId: String): BaseResponse<TestSeriesList>

    @GET("api/v1/target/{examId}/courses/attempted")
    suspend fun getEnrolledCourses(
        @Path("examId") targetID: String,
        @Query("type") type: String,
        @Query("isPremium") isPremium: Boolean,
        @Query("__projection") projection: String
    ): ExamEnrolledCoursesResponse

    @GET("api/v1/target/{examId}/tests/recommended")
    suspend fun getRecommendedTest(
        @Path("examId") examId: String,
        @Query("__projection") projection: String = ""
    ): BaseResponse<RecommendedTestExamScreen>

    /**
     * This call is not keyed by target. It lists test series by goalIds, filters them with
     * notEnrolled, and reuses the TestSeriesList shape that getTestSeries returns.
     */
    @GET("api/v2/test-series")
    suspend fun getTestSeriesList(@Query("goalIds") goalIds: String,
                             @Query("notEnrolled") notEnrolled: Boolean,
                             @Query("skip") skip: Int,
                             @Query("limit") limit: Int): BaseResponse<TestSeriesList>

    /**
     * type=NonLive is fixed in the URL, so every call carries it next to the path value. This
     * endpoint and the next one both use it and both return PopularVideosResponse.
     */
    @GET("/api/v1/target/{examId}/videos/prep-strat?type=NonLive")
    suspend fun getPrepStrategyVideos(
        @Path("examId") examId: String
    ): PopularVideosResponse

    @GET("/api/v1/target/{examId}/videos?type=NonLive")
    suspend fun getNonLiveVideos(
        @Path("examId") examId: String
    ): PopularVideosResponse

    @GET("/api/v1/target/{examId}/videos/categories")
    suspend fun getVideoCategories(
        @Path("examId") examId: String
    ): VideoCategoryResponse
}
