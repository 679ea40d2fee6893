package analyticsevents

import app.analytics.events.SearchResultAnalyticsEvent
import events.TrackedEvent

/** A search result was clicked; its fields are those of the filled-in search result event. */
class SearchResultEventWrapper(event: SearchResultAnalyticsEvent) : TrackedEvent("search_result_clicked", event)
