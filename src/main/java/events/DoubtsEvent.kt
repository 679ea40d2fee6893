package events

/** The doubt analytics event under the name the comment screen uses. */
typealias DoubtsEvent = DoubtAnalyticsEvent

/** The doubt analytics event under the name the answer screen uses. */
typealias DoubtsAnalyticsEvent = DoubtAnalyticsEvent
