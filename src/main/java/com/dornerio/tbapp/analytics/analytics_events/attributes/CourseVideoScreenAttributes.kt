package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The attributes of leaving a course video: how long (s) it was watched. */
@Parcelize
class CourseVideoScreenAttributes(private var watchTime: String? = null) : Parcelable {
    fun setWatchTime(time: String) {
        watchTime = time
    }
}
