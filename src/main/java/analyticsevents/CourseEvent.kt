package analyticsevents

import eventattributes.SkillAcademyEventAttributes
import events.TrackedEvent

/** A skill course page's event, sent under the attributes' event name. */
class CourseEvent(attributes: SkillAcademyEventAttributes) : TrackedEvent(attributes.eventName, attributes)
