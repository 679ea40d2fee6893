package app.analytics.events

/**
 * The attributes of a results page shown: the screen, the term, the tab chosen and the tabs that had
 * no results, and how many results there were.
 */
class SearchResultsAnalyticsEvent {
    var screen: String? = null
    var searchTerm: String? = null
    var selectedTab: String? = null
    var tabs: String? = null
    var unselectedTabs: String? = null
    var count: Int = 0
    var resultCount: Int = 0
}
