/*
 * Declares Retrofit suspend calls around scholarship tests: rewards, promoted courses, outlier
 * status, merit list, test targets, mini analysis and recommendations. Two pairs of methods hit
 * the same endpoints with the same types, so each pair sends identical requests for the same
 * arguments. Nothing is stored between calls.
 */
package app.network.api

import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.scholarshipTest.rewards.LeaderBoardData
import com.dornerio.tbapp.models.scholarshipTest.rewards.OutlierResponse
import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipRewards
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The name the test-promotion repository holds this API under. */
typealias TestPromotionService = ScholarshipTestApi

/**
 * API for scholarship test endpoints
 */
interface ScholarshipTestApi {

    @GET("api/v1/scholarship/rewards")
    suspend fun getScholarshipRewards(
        @Query("eid") eid: String
    ): ScholarshipRewards

    @GET("/api/v1/scholarship/{scholarshipId}/promo")
    suspend fun getScholarshipPromo(@Path("scholarshipId") scholarshipId: String): PopularCoursesResponse

    @GET("api/v1/tests/{tid}/isOutlier")
    suspend fun getOutlierStatus(@Path("tid") testId: String): OutlierResponse

    /**
     * pageNo is sent as skip and totalRank as limit; with the defaults, the first call asks for
     * skip 0, limit 5.
     */
    @GET("api/v2/tests/{testId}/meritlist")
    suspend fun getScholarshipLeaderBoard(
        @Path("testId") testId: String,
        @Query("isScholarship") isScholarship: Boolean,
        @Query("skip") pageNo: Long = 0,
        @Query("limit") totalRank: Int = 5,
    ): LeaderBoardData

    /**
     * The default projection asks only for the test's target unless the caller passes another
     * projection.
     */
    @GET("/api/v2.2/tests/{testId}")
    suspend fun getTargetsForTest(
        @Path("testId") tid: String,
        @Query("__projection") projectQuery: String = """{"target" : 1}""",
    ): TestQuestions

    /** The courses a scholarship promotes (the same answer as getScholarshipPromo). */
    @GET("/api/v1/scholarship/{scholarshipId}/promo")
    suspend fun getPopularCourses(@Path("scholarshipId") targetId: String): PopularCoursesResponse

    /** Whether the student's result is an outlier (the same answer as getOutlierStatus). */
    @GET("api/v1/tests/{tid}/isOutlier")
    suspend fun getOutlierResponse(@Path("tid") testId: String): OutlierResponse

    /**
     * The Boolean fullAnalysis is always sent, as the text true or false.
     */
    @GET("api/v2/tests/{testId}/mini-analysis")
    suspend fun getDraroTo(
        @Path("testId") tid: String,
        @Query("fullAnalysis") fullAnalysis: Boolean,
    ): DraroToResponse

    /**
     * projection has no default here, so every caller states which recommendation fields it wants.
     */
    @GET("/api/v1/tests/{testId}/recommend")
    suspend fun getTestRecommendations(
        @Path("testId") testId: String,
        @Query("__projection") projection: String,
    ): RecommendResponse
}
