package analyticsevents

/** The settings-change event under the name the live panel imports. */
typealias AnalyticsEvent9 = events.AnalyticsEvent9
