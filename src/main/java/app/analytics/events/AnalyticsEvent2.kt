package app.analytics.events

/** An event sent under its name with the fields of the attributes object handed in. */
typealias AnalyticsEvent2 = app.analytics.tracking.AnalyticsEventWithAttributes
