package com.dornerio.tbapp.repo.repositories

import app.network.api.NotificationApi
import com.dornerio.tbapp.models.notification.NotificationDeleteResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs

class NotificationRepo : BaseRepository() {
    val api: NotificationApi = retrofit.create(NotificationApi::class.java)

    /**
     * Mutates and returns the same response object rather than a copy.
     */
    private fun assignDeletePosition(response: NotificationDeleteResponse, position: Int): NotificationDeleteResponse {
        response.deletePosition = position
        return response
    }

    suspend fun getNotification(page: Int, pageSize: Int) =
            withContext(ioDispatcher) {
                async {
                    api.getNotifications(AppPrefs.getUserId(), page, pageSize)
                }.await()
            }

    /**
     * The position is never sent to the server; it is copied onto the response so the caller can
     * tell which list row the deletion applies to.
     */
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

}
