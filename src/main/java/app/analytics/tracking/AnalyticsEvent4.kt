package app.analytics.tracking

import app.analytics.events.AnalyticsEventBuilder4
import events.TrackedEvent

/** Sent under eventName with the attributes of the builder handed in. */
class AnalyticsEvent4(eventName: String, eventProperties: AnalyticsEventBuilder4) : TrackedEvent(eventName, eventProperties)
