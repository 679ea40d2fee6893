package app.analytics.events

import events.TrackedEvent

/** A category/action/label event; the action is the event's name. */
class GenericEvent(
    val eventCategory: String,
    val widgetName: String,
    val eventAction: String,
    val eventLabel: String?,
) : TrackedEvent(eventAction) {
    // The edit-profile screen passes the view model's categoriesData, which holds Any.
    constructor(eventCategory: String, widgetName: String, eventAction: String, eventLabel: Any?) :
        this(eventCategory, widgetName, eventAction, eventLabel?.toString())
}
