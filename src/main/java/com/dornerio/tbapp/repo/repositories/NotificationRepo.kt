/*
 * Fetches, deletes and counts the current user's notifications, and loads previous course batches
 * and a day's class schedule, through two Retrofit services. Each notification call reads the user
 * id from AppPrefs and runs on ioDispatcher inside withContext. It awaits its async block straight
 * away, so the caller suspends until the response arrives. A delete response comes back carrying
 * the list position the caller passed in.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import app.network.api.NotificationApi
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import com.dornerio.tbapp.models.notification.NotificationDeleteResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs

class NotificationRepo : BaseRepository() {
    val api: NotificationApi = retrofit.create(NotificationApi::class.java)

    private fun assignDeletePosition(response: NotificationDeleteResponse, position: Int): NotificationDeleteResponse {
        // Sets the position on the same response object and returns it, rather than building a
        // copy.
        response.deletePosition = position
        return response
    }

    suspend fun getNotification(page: Int, pageSize: Int) =
            withContext(ioDispatcher) {
                async {
                    api.getNotifications(AppPrefs.getUserId(), page, pageSize)
                }.await()
            }

    suspend fun deleteNotification(notificationId: String, position: Int) =
            withContext(ioDispatcher) {
                async {
                    api.deleteNotifications(AppPrefs.getUserId(), notificationId)
                }.await().run { assignDeletePosition(this, position) }
            }

    suspend fun getNotificationCount(hit: Boolean = false) =
            withContext(ioDispatcher) {
                async {
                    api.getNotificationCount(AppPrefs.getUserId(), hit)
                }.await()
            }

    /**
     * The batch and schedule calls below use this service directly, without switching to
     * ioDispatcher.
     */
    private val contentService: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /** A page of the course's previous batches: count batches skipped, page the page asked for. */
    suspend fun getPreviousBatches(courseId: String?, count: Long, page: Int): OurSuccessfulBatch =
        contentService.getPreviousBatches(courseId, null, count, page)

    /** The student's classes on the day (today when none is given). */
    suspend fun getScheduleForDate(date: DailyScheduleDate?): DailyScheduleClassResponse {
        // A null date, or one with no date set, falls back to the current time, and both ends of
        // the range are formatted from that one day.
        val day = date?.date ?: java.util.Date()
        return contentService.getScheduleForDate(DateUtils2.formatStartDate(day), DateUtils2.formatEndDate(day))
    }
}
