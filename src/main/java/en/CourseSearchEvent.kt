package en

import app.analytics.events.CourseSearchEventBuilder
import events.TrackedEvent

/** A search was made inside a course. */
class CourseSearchEvent(attributes: CourseSearchEventBuilder) : TrackedEvent("course_search", attributes)
