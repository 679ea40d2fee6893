package app.analytics.tracking

import events.TrackedEvent

/** Sent under eventName with the fields of the attributes object handed in. */
class AnalyticsEventWithAttributes(attributes: Any, eventName: String) : TrackedEvent(eventName, attributes)
