package app.events

/** The four-part analytics event (category, screen, action, label) under the name YouTubeVideoActivity imports. */
typealias GenericAnalyticsEvent = events.AnalyticsEvent
