package events

import app.analytics.events.HintTextState

/** A callback was asked for from a goal page's component: the goal, its title, the screen and the component. */
class RequestCallbackDetailsEvent(state: HintTextState) : TrackedEvent("request_callback_details", state)
