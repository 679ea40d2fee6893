package analyticsevents

/** A screen view by name: the app's screen event. */
typealias ScreenAnalyticsEvent = events.ScreenViewEvent
