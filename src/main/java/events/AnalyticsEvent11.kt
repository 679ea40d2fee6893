package events

/** The four-part analytics event (category, screen, action, label) under the name the banners use. */
typealias AnalyticsEvent11 = AnalyticsEvent
