package com.dornerio.tbapp.models.courseVideo.rating

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A problem the student reported on a video module (the issues ticked, whether it runs throughout
 * or at a timestamp, screenshots and text), kept in the reportIssue table until it is posted.
 */
@Keep
@Entity(tableName = "reportIssue")
data class ReportIssue(
    @PrimaryKey
    val moduleId: String,
    val checkedList: List<String>?,
    val isThroughout: Boolean,
    val timestamp: Int,
    val screenshotList: List<String>?,
    val text: String?,
    val courseId: String?,
    val courseName: String?
)
