package repository

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The student's attempted tests, a page at a time from skip (paths named after the calls). */
interface AttemptedTestApi {

    @GET("api/v2/tests/attempted")
    suspend fun getJallaRix(
        @Query("skip") skip: Long,
        @Query("includeCompleted") includeCompleted: Boolean,
        @Query("targetId") targetId: String
    ): TestSeriesSectionTestsResponse

    @GET("api/v2/tests/attempted")
    suspend fun getJallaRixByGoalId(
        @Query("skip") skip: Long,
        @Query("goalId") goalId: String
    ): TestSeriesSectionTestsResponse

    /** The attempted tests of an exam (the exam screen's recently attempted section). */
    @GET("api/v2/tests/attempted")
    suspend fun jallaRix(
        @Query("examCode") examCode: Long,
        @Query("customTest") customTest: Boolean,
        @Query("from") from: String?,
        @Query("limit") limit: Int,
        @Query("historical") historical: Boolean
    ): TestSeriesSectionTestsResponse

    /** A page of the attempted live tests. */
    @GET("api/v2/live-panel/attempted")
    suspend fun fetchJallaRix(
        @Query("skip") skip: Long,
        @Query("limit") limit: Long
    ): TestSeriesSectionTestsResponse
}
