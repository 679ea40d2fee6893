package events

import attributes.EntityEventAttributes

/** An entity of the select page (a course, a practice) was viewed or opened. */
class EntityEvent(attributes: EntityEventAttributes) : TrackedEvent("entity_event", attributes)
