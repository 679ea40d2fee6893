package lessons

/** The feed's marker for a row of course data (the masterclass row), under the lessons' name. */
typealias CourseDataMarker = markers.CourseDataMarker
