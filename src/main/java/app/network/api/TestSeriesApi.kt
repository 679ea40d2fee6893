/*
 * Declares Retrofit endpoints for test series: category, popular, enrolled, latest and suggested
 * listings; a series' sections and tests; enrolment; test state; goal pitch mapping; and the
 * series leaderboard. Every method is a suspend function. Each call runs inside the calling
 * coroutine and returns the parsed body or throws when the request fails. Most methods pass a
 * __projection string through unchanged. Paging values are Strings here, except in the
 * leaderboard.
 */
package app.network.api

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.UnenrolledTestSeries
import com.dornerio.tbapp.models.tb_super.norveRa.NorveRaMapResponse
import com.dornerio.tbapp.models.testSeries.enrolledTest.PririRiaResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestsResponse
import com.dornerio.tbapp.models.testSeries.testState.TestStateResponse
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesEnrollResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.UnenrollTestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SelectedExamStageBodyModel
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse.PreviouslySubmittedTestsResponse
import com.dornerio.tbapp.models.tests.leaderboard.testSeries.GetTestSeriesLeaderBoardData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Some paths begin with '/', which Retrofit resolves from the host root. Others, such as latest,
 * submissions and pitch-mapping, resolve relative to the base URL's path.
 */
interface TestSeriesApi {

    @GET("/api/v1/test-series/categories")
    suspend fun getTestCategories(@Query("__projection") projection: String): TestCategoryResponse

    /**
     * skip and limit are Strings, so the caller formats the numbers. categoryIds is one String, so
     * any list of ids must be joined before the call.
     */
    @GET("/api/v1/test-series/popular")
    suspend fun getPopularTestSeries(
        @Query("__projection") projection: String,
        @Query("categoryIds") categoryIds: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("courseType") courseType: String
    ): PopularTestsResponse

    /**
     * Lists enrolled series filtered by both category and goal ids, using the same String paging
     * as the popular listing.
     */
    @GET("/api/v1/test-series/me")
    suspend fun getEnrolledTestSeries(
        @Query("__projection") projection: String,
        @Query("categoryIds") categoryIds: String,
        @Query("goalIds") goalIds: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
    ): PririRiaResponse

    /**
     * This goal-based lookup has no series id, unlike getSuggestedTests, which addresses one
     * series by path.
     */
    @GET("/api/v1/test-series/suggested-tests")
    suspend fun getSuggestedTestsByGoal(
        @Query("goalIds") goalIds: String,
        @Query("__projection") projection: String
    ): SuggestedTestsResponse

    @GET("api/v1/test-series/latest")
    suspend fun getLatestTestSeries(@Query("__projection") projection: String): LatestTestSeriesResponse

    /**
     * No return type is declared, so the call returns Unit and the response body is discarded. The
     * chosen stage travels in the request body, not in the query.
     */
    @POST("/api/v1/test-series/{tsid}/selected-stage")
    suspend fun selectExamStage(
        @Path("tsid") tsId: String,
        @Body body: SelectedExamStageBodyModel
    )

    /**
     * getSuggestedFullTests takes the same parameters and returns the same SuggestedTestsResponse.
     * The two differ only in the last path segment.
     */
    @GET("/api/v1/test-series/{testSeriesId}/suggested-tests")
    suspend fun getSuggestedTests(
        @Path("testSeriesId") testSeriesId: String,
        @Query("sectionId") sectionId: String,
        @Query("examStage") examStage: String,
        @Query("__projection") projection: String
    ): SuggestedTestsResponse

    /**
     * The path placeholder is named id, not testSeriesId, and Retrofit matches it by that exact
     * name.
     */
    @GET("/api/v1/test-series/{id}")
    suspend fun getTestSeries(
        @Path("id") tsId: String,
        @Query("__projection") projection: String
    ): TestSeriesResponse

    /// Submitted tests
    @GET("api/v1/test-series/{testSeriesId}/tests/submissions")
    suspend fun getSubmittedTests(
        @Path("testSeriesId") testSeriesId: String,
        @Query("__projection") projection: String,
        @Query("testIds") testIds: String
    ): SubmittedTestsResponse

    /// unenrolled test series
    @GET("api/v2/test-series/un-enrolled")
    suspend fun getUnenrolledTestSeries(): UnenrolledTestSeries

    @GET("/api/v1/test-series/{testSeriesId}/suggested-full-test")
    suspend fun getSuggestedFullTests(
        @Path("testSeriesId") testSeriesId: String,
        @Query("sectionId") sectionId: String,
        @Query("examStage") examStage: String,
        @Query("__projection") projection: String
    ): SuggestedTestsResponse

    /**
     * Pages one section's tests, narrowed by subSectionId and testType. All five query values are
     * Strings.
     */
    @GET("/api/v1/test-series/{testSeriesId}/tests/details")
    suspend fun getTestSeriesTests(
        @Path("testSeriesId") testSeriesId: String,
        @Query("sectionId") sectionId: String,
        @Query("subSectionId") subSectionId: String,
        @Query("testType") testType: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("__projection") projection: String
    ): TestSeriesSectionTestsResponse

    /**
     * Enrolment is a v2 POST with no body, rooted at the host. Unenrolment further down uses a
     * relative path.
     */
    @POST("/api/v2/test-series/{id}/enroll")
    suspend fun enrollTestSeries(
        @Path("id") tsID: String
    ): TestSeriesEnrollResponse

    /**
     * Addresses a single test rather than a series, under the v2 tests path.
     */
    @GET("/api/v2/tests/{testID}/state")
    suspend fun getTestState(
        @Path("testID") testID: String
    ): TestStateResponse

    /**
     * Lives under the goals path, not test-series. targetIds is a single String.
     */
    @GET("api/v1/goals/pitch-mapping")
    suspend fun getPitchMapping(
        @Query("targetIds") targetIds: String,
        @Query("__projection") projection: String
    ): NorveRaMapResponse

    /**
     * Lists attempted tests of one section. limit is a String, and there is no skip value.
     */
    @GET("/api/v1/test-series/{testSeriesId}/attempted-tests")
    suspend fun getJallaRix(
        @Path("testSeriesId") testSeriesId: String,
        @Query("sectionId") sectionId: String,
        @Query("limit") limit: String,

        @Query("__projection") projection: String
    ): PreviouslySubmittedTestsResponse

    /**
     * This path has no leading '/', so it resolves relative to the base URL's path, unlike
     * enrollTestSeries.
     */
    @POST("api/v2/test-series/{testSeriesId}/unenroll")
    suspend fun unenrollTestSeries(
        @Path("testSeriesId") testSeriesId: String
    ): UnenrollTestSeriesResponse

    /**
     * When only tsId is given, Kotlin's defaults produce stageName=none&skip=0&limit=100. skip is
     * a Long while limit is an Int.
     */
    @GET("/api/v2/test-series/{tsId}/leaderboard")
    suspend fun getTestSeriesLeaderboard(
        @Path("tsId") tsId: String,
        @Query("stageName") stageName: String = "none",
        @Query("skip") skip: Long = 0L,
        @Query("limit") limit: Int = 100,
    ): GetTestSeriesLeaderBoardData
}
