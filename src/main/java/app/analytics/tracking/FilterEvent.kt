package app.analytics.tracking

import app.analytics.events.FilterAnalyticsEvent
import events.TrackedEvent

/** Sent as "doubt_filter_applied" with the attributes of the FilterAnalyticsEvent handed in. */
class FilterEvent(attributes: FilterAnalyticsEvent) : TrackedEvent("doubt_filter_applied", attributes)
