/*
 * Fetches a course's announcements through the API service and turns each returned entry into an
 * announcement item holding its message and a formatted creation time. The built list is reversed
 * before it is returned, so the last entry in the response comes first. Times that lie in the
 * future get a relative label and all others a date formatted with the app resources.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.SelvoLiaApi2
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementItem
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single

class AnnouncementRepo(private val resources: Resources) : BaseRepository() {
    private val service = retrofit.create(SelvoLiaApi2::class.java)
    fun getCourseAnnouncements(courseId: String): Single<ArrayList<Any>> =
        service.getCourseAnnouncements(courseId, "classes").map {
            toAnnouncementItems(it)
        }


    /**
     * Maps each response announcement to a new item, reading its message and createdOn time.
     */
    private fun toAnnouncementItems(it: GetAnnouncementsResponse): ArrayList<Any> {
        val items = ArrayList<Any>()
        val item = SelvoLiaAnnouncementItem()
        item.apply {
            // A null announcements list returns the empty list right away and skips the reverse
            // call below.
            it.data.announcements ?: return items
            for (listItem in it.data.announcements) {
                items.add(SelvoLiaAnnouncementItem().apply {
                    announcementTitle = listItem.msg
                    announcementDate = formatServerTime(listItem.createdOn)
                })
            }
        }

        // Reversal flips the response order; with entries A, B, C the caller receives C, B, A.
        items.reverse()
        return items
    }

    private fun formatServerTime(date : String) : String{
        // If parsing fails the fallback 0L makes the difference negative, so the date branch runs
        // and receives the parse result as is.
        val isFuture = (com.dornerio.tbapp.libs.DateUtils3.parseServerTime(date)?.time ?: 0L) - System.currentTimeMillis() > 0
        return if (isFuture) {
            DateUtils2.formatRelative(date)
        } else {
            DateUtils2.formatDate(resources, com.dornerio.tbapp.libs.DateUtils3.parseServerTime(date))
        }

    }

}
