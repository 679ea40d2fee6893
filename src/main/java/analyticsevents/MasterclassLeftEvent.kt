package analyticsevents

import eventattributes.LessonInfoEvent
import events.TrackedEvent

/** A masterclass lesson was left (the name says which event). */
class MasterclassLeftEvent(event: LessonInfoEvent, name: String) : TrackedEvent(name, event)
