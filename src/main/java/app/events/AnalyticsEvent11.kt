package app.events

/** The four-part analytics event (category, screen, action, label), as the blog pages import it. */
typealias AnalyticsEvent11 = events.AnalyticsEvent
