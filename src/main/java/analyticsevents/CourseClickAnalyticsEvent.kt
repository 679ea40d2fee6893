package analyticsevents

import events.TrackedEvent

/** A course or pass card was seen or clicked, with the product it shows. */
class CourseClickAnalyticsEvent(product: Any) : TrackedEvent("course_clicked", product)
