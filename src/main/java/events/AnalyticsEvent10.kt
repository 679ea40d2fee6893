package events

import app.analytics.events.AnalyticsEventBuilder3

/** An exam-level event, sent under the name its builder carries. */
class AnalyticsEvent10(builder: AnalyticsEventBuilder3) :
    TrackedEvent(builder.eventName ?: "analytics_event", builder)
