package app.analytics.events.ui

import app.analytics.events.GoalClickAttributes
import events.TrackedEvent

/** A goal's card was tapped. */
class GoalClickEvent(attributes: GoalClickAttributes) : TrackedEvent("goal_clicked", attributes)
