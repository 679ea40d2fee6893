package analyticsevents

import events.GoalShareEventAttributes
import events.TrackedEvent

/** Something of a goal was shared. */
class GoalShareEvent(attributes: GoalShareEventAttributes) : TrackedEvent("goal_share", attributes)
