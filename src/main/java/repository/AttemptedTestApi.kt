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
}
