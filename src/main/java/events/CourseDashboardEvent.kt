package events

import eventattributes.CourseDashboardEventAttributes

/** A click that leads to a course's dashboard, with the goal it was made under. */
class CourseDashboardEvent(attributes: CourseDashboardEventAttributes) : TrackedEvent("course_dashboard_click", attributes)
