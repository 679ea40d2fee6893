package app.analytics.events

/** The attributes of a subject filter applied on the doubts screen. */
class FilterAnalyticsEvent {
    var userId: String? = null
    var source: String = ""
    var type: String = ""
}
