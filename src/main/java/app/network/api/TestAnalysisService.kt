package app.network.api

import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The requests behind a test's analysis and solutions: the analysis, its questions and answers,
 * the saved questions, the sectional ranks and leaderboards, the feedback, the personality
 * skills and what to study next. The first commit names no path for them; these are made up after
 * the test API's paths. The parameters are those that the analysis page's calls
 * (TestSolutionsRepo) hand in: the projections, the filter, the language and the test's parent
 * (course, lesson). The optional ones are left out of the query when null.
 */
interface TestAnalysisService {

    @GET("/api/v2/tests/{testId}/analysis")
    suspend fun getTestAnalysis(
        @Path("testId") testId: String,
        @Query("__projection") projection: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): GetTestAnalysisData

    @GET("/api/v2/tests/{testId}/solutions")
    suspend fun getTestQuestions(
        @Path("testId") testId: String,
        @Query("filter") filter: String?,
        @Query("projection") projection: String?,
        @Query("language") lang: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): QuestionsResponse

    @GET("/api/v2/tests/{testId}/solutions")
    suspend fun getQuestions(
        @Path("testId") testId: String,
        @Query("attemptId") attemptId: String?,
        @Query("userId") userId: String?,
        @Query("language") lang: String?,
        @Query("type") type: String?,
        @Query("sectionId") sectionId: String?,
        @Query("page") page: String?
    ): QuestionsResponse

    /** The solutions as the reattempt screen asks for them: only the projected fields. */
    @GET("/api/v2/tests/{testId}/solutions")
    suspend fun getReattemptQuestions(
        @Path("testId") testId: String,
        @Query("filter") filter: String?,
        @Query("projection") projection: String?,
        @Query("language") lang: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): QuestionsResponse

    @GET("/api/v2/tests/{testId}/saved-questions")
    suspend fun getNorraRio(
        @Path("testId") testId: String,
        @Query("attemptId") attemptId: String?,
        @Query("userId") userId: String?,
        @Query("language") lang: String?
    ): NorraRioListResponse

    @GET("/api/v2/tests/{testId}/sectional-rank")
    suspend fun getSectionalRank(@Path("testId") testId: String): PercentileSectionResponse

    @GET("/api/v2/tests/{testId}/sectional-rank")
    suspend fun getPercentileSection(@Path("testId") testId: String): PercentileSectionResponse

    @GET("/api/v2/tests/{testId}/leaderboard")
    suspend fun getLeaderBoardData(@Path("testId") testId: String): GetLeaderBoardData

    @GET("/api/v2/tests/{testId}/leaderboard")
    suspend fun getLeaderBoard(
        @Path("testId") testId: String,
        @Query("sectionId") sectionId: String
    ): GetLeaderBoardData

    @GET("/api/v2/tests/{testId}/leaderboard")
    suspend fun getSectionLeaderBoard(
        @Path("testId") testId: String,
        @Query("sectionId") sectionId: String?
    ): GetLeaderBoardData

    @GET("/api/v2/tests/{testId}/feedbacks")
    suspend fun getTestFeedbacks(
        @Path("testId") testId: String,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): Feedbacks

    @GET("/api/v2/tests/{testId}/feedbacks")
    suspend fun getFeedbacks(
        @Path("testId") testId: String,
        @Query("entityType") entityType: String,
        @Query("type") type: String,
        @Query("subType") subType: String,
        @Query("attemptId") attemptId: String?,
        @Query("userId") userId: String?,
        @Query("language") lang: String?
    ): Feedbacks

    @GET("/api/v2/tests/{testId}/personality-skills")
    suspend fun getPersonalitySkills(@Path("testId") testId: String): PersonalitySkillsResponse

    @GET("/api/v2/tests/{testId}/recommendations")
    suspend fun getRecommendations(
        @Path("testId") testId: String,
        @Query("__projection") projection: String?
    ): RecommendResponse
}
