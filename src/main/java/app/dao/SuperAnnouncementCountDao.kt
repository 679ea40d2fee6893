/*
 * Stores SuperAnnouncementCount entries and reads back the announcement count for a course id as a
 * plain Int.
 */
package app.dao

import com.dornerio.tbapp.models.selvoLia.announcements.SuperAnnouncementCount

interface SuperAnnouncementCountDao {

    fun getAnnouncementCount(courseId: String): Int

    fun insertAnnouncementCount(announcementCount: SuperAnnouncementCount)
}
