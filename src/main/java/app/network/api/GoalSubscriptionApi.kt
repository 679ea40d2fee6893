/*
 * Requests a goal's subscription products, with the projection defaulting to
 * GoalDetails.PROJECTION.
 */
package app.network.api

import app.query.shapes.GoalDetails
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GoalSubscriptionApi {

    /**
     * A null facultyId or payMode is left out of the query. payMode has no default, so callers
     * must pass it, even when the value is null.
     */
    @GET("api/v1/products/goal-subscription")
    suspend fun getGoalSubscriptions(
        @Query("gid") goalID: String,
        @Query("pIds") productCode: String,
        @Query("sendCheapest") isCheapest: Boolean = false,
        @Query("sendRecommended") isRecommended: Boolean = false,
        @Query("facultyId") facultyId: String? = null,
        @Query("payMode") payMode: String?,
        @Query("partnerIds") partnerIds: String,
        @Query("__projection") projection: String = GoalDetails.PROJECTION,
    ): GoalSubscriptionsResponse
}
