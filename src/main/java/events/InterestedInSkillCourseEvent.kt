package events

/** A skill course's unlock or buy button was tapped; the attributes name the course and the tap. */
class InterestedInSkillCourseEvent(attributes: Any) : TrackedEvent("interested_in_skill_course", attributes)
