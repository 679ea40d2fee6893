/*
 * Declares suspending Retrofit calls for a student's notifications: a page fetched with skip and
 * limit, deletion by an activities string, and a count filtered by isSkillCourse.
 */
package app.network.api

import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.notification.NotificationDeleteResponse
import com.dornerio.tbapp.models.notification.NotificationResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {
    @GET("api/v2/students/{sid}/notification")
    suspend fun getNotifications(
        @Path("sid") sid: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): NotificationResponse

    /**
     * Uses the same path as getNotifications with the DELETE verb, and activities travels as one
     * query value.
     */
    @DELETE("api/v2/students/{sid}/notification")
    suspend fun deleteNotifications(
        @Path("sid") sid: String,
        @Query("activities") activities: String,
    ): NotificationDeleteResponse

    @GET("api/v2/students/{sid}/notification/count")
    suspend fun getNotificationCount(
        @Path("sid") sid: String?,
        @Query("isSkillCourse") isSkillCourse: Boolean
    ): NotificationCountResponse
}
