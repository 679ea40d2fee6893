package app.analytics.events

import events.TrackedEvent

/** A category/action/label event; the action is the event's name. */
class GenericEvent(
    val eventCategory: String,
    val widgetName: String,
    val eventAction: String,
    val eventLabel: String?,
) : TrackedEvent(eventAction)
