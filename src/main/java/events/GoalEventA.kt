package events

import app.analytics.events.HintTextState

/** A callback was asked for from a goal's bottom curtain: the goal, its name, the screen and the source. */
class GoalEventA(state: HintTextState) : TrackedEvent("goal_callback_requested", state)
