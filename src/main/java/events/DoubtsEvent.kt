package events

/** The doubt analytics event under the name the comment screen uses. */
typealias DoubtsEvent = DoubtAnalyticsEvent
