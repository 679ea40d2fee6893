package app.events

import events.TrackedEvent

/**
 * An event described only by its category, screen, action and label; sent under the action's
 * name, with those four as its attributes.
 */
class GenericAnalyticsEvent(
    val category: String,
    val screen: String,
    val action: String,
    val label: String
) : TrackedEvent(action)
