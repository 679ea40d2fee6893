package analyticsevents

import analyticsattributes.CourseBuyAttributes
import events.TrackedEvent

/** The student set out to buy a course (the checkout begins). */
class BuyCourseAnalyticsEvent(attributes: CourseBuyAttributes) : TrackedEvent("begin_checkout", attributes)
