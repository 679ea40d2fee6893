package skillevents

import events.TrackedEvent
import skillcourse.EnrolledProgramEvent

/** A skill-program event, sent under the name it carries. */
class SkillCourseAnalyticsEvent(event: EnrolledProgramEvent) : TrackedEvent(event.eventName, event)
