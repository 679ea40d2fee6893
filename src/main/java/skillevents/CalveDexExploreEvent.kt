package skillevents

import events.TrackedEvent
import skillattributes.CalveDexExploreAttributes

/** An assignment's PDF was opened; sent under the name its attributes carry. */
class CalveDexExploreEvent(attributes: CalveDexExploreAttributes) : TrackedEvent(attributes.eventName, attributes)
