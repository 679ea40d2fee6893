package analyticsevents

import app.analytics.events.AllCoursesTrackingEvent
import events.TrackedEvent

/** The "view all courses" row was tapped; the event goes under the name its attributes carry. */
class AllCoursesClickEvent(attributes: AllCoursesTrackingEvent) : TrackedEvent(attributes.eventName, attributes)
