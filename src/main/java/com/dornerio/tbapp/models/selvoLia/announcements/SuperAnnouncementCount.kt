package com.dornerio.tbapp.models.selvoLia.announcements

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How many announcements of a course the student has seen, kept per course in the
 * superAnnouncementCount table so new ones can be counted.
 */
@Keep
@Entity(tableName = "superAnnouncementCount")
data class SuperAnnouncementCount(
    @PrimaryKey
    var courseId: String = "",
    var count: Int = 0
)
