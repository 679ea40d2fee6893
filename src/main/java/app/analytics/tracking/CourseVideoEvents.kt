package app.analytics.tracking

import app.analytics.events.AnalyticsEventBuilder
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import events.TrackedEvent

/** A course video's watch time, sent as it was watched in landscape or portrait. */
class CourseVideoScreenEvent(attributes: CourseVideoScreenAttributes, isLandScape: Boolean) :
    TrackedEvent(if (isLandScape) "course_video_landscape" else "course_video_portrait", attributes)

/** A video started playing. */
class VideoPlayEvent(attributes: AnalyticsEventBuilder) : TrackedEvent("video_play", attributes)
