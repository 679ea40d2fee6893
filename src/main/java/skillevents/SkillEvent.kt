package skillevents

import events.TrackedEvent
import skillanalytics.SkillEventAttributes

/** A skill program's action, sent under the action it names (e.g. "program_clicked_video_screen"). */
class SkillEvent(attributes: SkillEventAttributes) :
    TrackedEvent(attributes.componentActionForEvent ?: "skill_event", attributes)
