package com.dornerio.tbapp.analytics.analytics_events.attributes

/**
 * The attributes of a class video's started, resumed and completed events: the module (id, name,
 * the click text it showed), its course (id, name), the screen, the exam it targets, and whether
 * it is a Demo, Free or Paid class.
 */
open class VideoEventAttributes {
    var productId: String? = null
    var entityID: String? = null
    var screen: String? = null
    var clickText: String? = null
    var entityName: String? = null
    var productName: String? = null
    var target: String? = null
    var type: String? = null
}

class CourseVideoStartedEventAttributes : VideoEventAttributes()
class CourseVideoResumedEventAttributes : VideoEventAttributes()
class CourseVideoCompletedEventAttributes : VideoEventAttributes()

/** A select course's class video started: also the screen it was opened from, the product pitched and the group tag. */
class SelectVideoStartedEventAttributes : VideoEventAttributes() {
    var previousScreen: String? = null
    var pitchedProductID: String? = null
    var pitchedProductName: String? = null
    var groupTagID: String? = null
    var groupTag: String? = null
}

class SelectVideoResumedEventAttributes : VideoEventAttributes()
class SelectVideoCompletedEventAttributes : VideoEventAttributes()
class GalveVanVideoStartedEventAttributes : VideoEventAttributes()
class GalveVanVideoResumedEventAttributes : VideoEventAttributes()
class GalveVanVideoCompletedEventAttributes : VideoEventAttributes()

/** A goal subscription's class video event: also the goal (id, name). */
class ZaltetiaVideoEventsAttributes : VideoEventAttributes() {
    var goalId: String? = null
    var goalName: String? = null
}

/**
 * A class video buffered: the module, its first instructor, its course and kind (SelectCourse or
 * LearnCourse), how long it buffered (s), whether the class is Live or Normal, and the screen's
 * orientation.
 */
data class VideoBufferEventAttributes(
    val entityId: String?,
    val entityName: String?,
    val instructorName: String,
    val productId: String,
    val productName: String,
    val courseType: String,
    val bufferDuration: Double,
    val classType: String,
    val screenMode: String
)
