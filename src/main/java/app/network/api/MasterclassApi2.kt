/*
 * Handles masterclass actions: choosing a goal, creating reminders, fetching app banners and
 * listing lessons for a group tag within a date range.
 */
package app.network.api

import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.enrollGoal.MasterclassEnrollGoalResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons.MasterclassLessonsResponse
import com.dornerio.tbapp.models.misc.AppBannerData
import app.query.shapes.MasterclassLessons

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.*

interface MasterclassApi2 {

    // activity defaults to currentActiveGoal, so callers that omit it still send that value.
    @POST("/api/v2/students/goals")
    suspend fun postSelectedGoal(
        @Query("gid") gid: String,
        @Query("activity") activity: String =  "currentActiveGoal"
    ): MasterclassEnrollGoalResponse

    @POST("/api/v1/reminders")
    suspend fun createReminder(@Body body: RequestBody): RemindMeModel


    // The full banner address comes in url, with sid, page and groupTag appended to it. The
    // Response wrapper means a non-2xx reply does not throw, so callers must check the status code
    // themselves.
    @GET
    suspend fun getAppBanners(
        @Url url: String,
        @Query("sid") sid: String,
        @Query("page") page: String,
        @Query("groupTag") groupTag: String
    ): Response<AppBannerData>

    // lessonType, nextNLesson, skip and limit are left out of the query when null, while the other
    // defaults are always sent. The projection default is recomputed on each call that omits it.
    @GET("/api/v2/mclass-series/lessons")
    suspend fun getAllLessonsByGroupTagAndBetweenTwoDates(
        @Query("groupTagId") groupTagId: String,
        @Query("goalIds") goalId: String,
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String,
        @Query("lessonType") lessonType: String? = null,
        @Query("purchaseType") purchaseType: String = "free",
        @Query("enrollInfoRequired") enrollInfoRequired: Boolean = true,
        @Query("nextNLesson") nextNLesson: Int? = null,
        @Query("skip") skip: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("__projection") projection: String = MasterclassLessons.holder.projection()
    ): MasterclassLessonsResponse

}
