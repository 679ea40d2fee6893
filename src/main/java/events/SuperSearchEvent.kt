package events

import attributes.SuperSearchEventAttributes

/** A search was started in a goal's pages. */
class SuperSearchEvent(attributes: SuperSearchEventAttributes) : TrackedEvent("super_search", attributes)
