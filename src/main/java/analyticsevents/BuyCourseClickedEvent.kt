package analyticsevents

import analyticsattributes.BuyCourseAttributes
import events.TrackedEvent

/** A course's buy button was tapped on its selling page. */
class BuyCourseClickedEvent(attributes: BuyCourseAttributes) : TrackedEvent("buy_course_clicked", attributes)
