package analyticsevents

import events.TrackedEvent
import homeevents.HomeEventBuilder

/** A component of the home screen was used; the builder names the event and the card. */
class HomeEvent(builder: HomeEventBuilder) : TrackedEvent(builder.eventName, builder)
