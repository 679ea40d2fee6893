package events

import attributes.GoalEventAttributes

/** A goal's call to action was tapped. */
class GoalCtaClickedEvent(attributes: GoalEventAttributes) : TrackedEvent("goal_cta_clicked", attributes)
