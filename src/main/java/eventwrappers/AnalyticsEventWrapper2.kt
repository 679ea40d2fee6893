package eventwrappers

/** The event that wraps a pass/payment analytics payload under its own name (events.AnalyticsEventWrapper). */
typealias AnalyticsEventWrapper2 = events.AnalyticsEventWrapper
