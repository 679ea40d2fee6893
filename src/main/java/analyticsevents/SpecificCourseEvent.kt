package analyticsevents

import events.TrackedEvent

/**
 * Something done on a specific course's screen (a module's download started, paused, completed...):
 * sent under event_name with the screen, the course and the module.
 */
class SpecificCourseEvent(
    screen: String?,
    course_name: String?,
    event_name: String,
    moduleId: String?,
    moduleTitle: String?
) : TrackedEvent(
    event_name,
    mapOf("screen" to screen, "course_name" to course_name, "moduleId" to moduleId, "moduleTitle" to moduleTitle)
)
