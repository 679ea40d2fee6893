package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The attributes of leaving a course video: the course (id, name, SelectCourse or LearnCourse), the
 * module (name, id), the screen, how many notes the student took and how long (s) it was watched.
 */
@Parcelize
class CourseVideoScreenAttributes(
    private val productId: String? = null,
    private val entityName: String? = null,
    private val courseType: String? = null,
    private val screen: String? = null,
    private val productName: String? = null,
    private val notesCount: String? = null,
    private val entityId: String? = null,
    private var watchTime: String? = null
) : Parcelable {
    fun setWatchTime(time: String) {
        watchTime = time
    }
}
