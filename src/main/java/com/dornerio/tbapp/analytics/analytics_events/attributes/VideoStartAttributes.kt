package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The attributes of a video that starts playing: the video (title, id, type, length), where it
 * was started from and its course and chapter, its place in the list and its category.
 */
@Keep
@Parcelize
data class VideoStartAttributes(
    val title: String? = null,
    val videoId: String? = null,
    val videoType: String? = null,
    var duration: Long? = null,
    val source: String? = null,
    val courseId: String? = null,
    val courseName: String? = null,
    val chapterName: String? = null,
    val position: Int = 0,
    val category: String? = null
) : Parcelable
