package analyticsattributes

/** The attributes of a search started: the term, the screen and how it was started (typed, suggestion). */
class SearchTriggerAnalyticsEvent {
    var term: String? = null
    var screen: String? = null
    var source: String? = null
}
