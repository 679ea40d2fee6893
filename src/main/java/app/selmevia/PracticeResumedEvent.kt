package app.selmevia

/**
 * Posted on the EventBus when Continue is tapped on the questions-left dialog of a practice: the
 * practice screen's paused-practice event, which closes it.
 */
typealias PracticeResumedEvent = selmevia.PractisePausedEvent
