/*
 * Declares two suspending Retrofit endpoints that fetch the current user's stats and leaderboard
 * data for one goal, each wrapped in BaseResponse, while the companion invoke obtains an
 * implementation from HttpClient.create.
 */
package app.goals.api

import app.network.http.HttpClient
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.analytics.api.UserSuperStatsData
import com.dornerio.tbapp.models.tb_super.analytics.api.WeeklyLeaderboardData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * @purpose interface defining goal related APIs
 *
 * */
interface GoalApi {

    @GET("api/v1/goals/{goalId}/stats/me")
    suspend fun getUserStats(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String
    ): BaseResponse<UserSuperStatsData>

    /**
     * Offset paging: skip and limit go out as query parameters, with limit defaulting to 10 and
     * projection to an empty string when callers omit them.
     */
    @GET("api/v1/goals/{goalId}/leaderboard/me")
    suspend fun getLeaderboardData(
        @Path("goalId") goalId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String = "",
    ): BaseResponse<WeeklyLeaderboardData>

    companion object {
        /** The coaching pages build it as GoalApi(HttpClient()). */
        operator fun invoke(client: HttpClient): GoalApi = client.create(GoalApi::class.java)
    }
}
