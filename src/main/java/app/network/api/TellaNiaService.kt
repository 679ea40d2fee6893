/*
 * Suspend Retrofit calls for goals. Two GETs read goals and banners by category and search term.
 * The same students/goals path is POSTed to add a goal and DELETEd to remove it, and both answer
 * with PostSelectedGoalResponse.
 */
package app.network.api

import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PostSelectedGoalResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The goal-selection screen's requests: goals by category, its sale banners, choosing a goal. */
interface TellaNiaService {

    /**
     * fields goes as __projection, which limits the goal fields returned.
     */
    @GET("api/v1/goals/categories")
    suspend fun getGoals(
        @Query("category") category: String,
        @Query("__projection") fields: String,
        @Query("term") query: String
    ): GoalsResponse

    /**
     * page is sent as a String, so callers format the number themselves.
     */
    @GET("api/v1/banners")
    suspend fun getSaleBanners(
        @Query("category") category: String,
        @Query("term") query: String,
        @Query("page") page: String
    ): AppBannerData

    @POST("/api/v2/students/goals")
    suspend fun postSelectedGoal(@Query("gid") goalId: String): PostSelectedGoalResponse

    /**
     * Same path and gid query as postSelectedGoal; only the HTTP method differs.
     */
    @DELETE("/api/v2/students/goals")
    suspend fun removeSelectedGoal(@Query("gid") goalId: String): PostSelectedGoalResponse
}
