package events

import eventdata.ReadingEventAttributes

/** A saved news card was opened in the saved news pager. */
class PurchasedCourseSelectDashboardRepo(attributes: ReadingEventAttributes) :
    TrackedEvent("CA Saved News Read", attributes)
