package app.analytics.events

/** The product of a course-click event: the same fields as a select-course event's. */
typealias CourseClickEventBuilder2 = SelectCourseEventBuilder
