package com.dornerio.tbapp.analytics

import app.analytics.events.SearchResultAnalyticsEvent
import events.TrackedEvent

/** A search result was opened: the goal, the term, and the item (its id, name and kind). */
class SearchResultEvent(attributes: SearchResultAnalyticsEvent) : TrackedEvent("search_result_clicked", attributes)
