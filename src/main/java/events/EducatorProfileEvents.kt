package events

import attributes.EventAttributes

/** A section of a page was explored; the name is the page's explore event. */
class ExploreActivityEvent(attributes: EventAttributes, eventName: String) : TrackedEvent(eventName, attributes)

/** A share button was tapped; the name is the page's explore event. */
class ShareClickedEvent(attributes: EventAttributes, eventName: String) : TrackedEvent(eventName, attributes)
