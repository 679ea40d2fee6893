package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFailureAttributes

/** A live class failure (poll or chat), logged under the given event name. */
class LivePollRelatedEvent(attributes: PrinoVexFailureAttributes, eventName: String) :
    TrackedEvent(eventName, attributes)
