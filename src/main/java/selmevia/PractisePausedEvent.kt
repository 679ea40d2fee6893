package selmevia

/** Posted on the event bus when the student pauses a practice; the practice screen then closes. */
class PractisePausedEvent
