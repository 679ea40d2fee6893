package app.selmevia

/** Posted on the EventBus when Continue is tapped on the questions-left dialog of a practice. */
class PracticeResumedEvent
