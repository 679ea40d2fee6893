package events

import analyticsattributes.SearchTriggerAnalyticsEvent
import app.analytics.events.SearchResultAnalyticsEvent
import app.analytics.events.SearchResultsAnalyticsEvent
import app.analytics.events.SelectCourseAnalyticsEvent

/** A search gave its results (or none) on a screen. */
class SearchEventWrapper(attributes: SelectCourseAnalyticsEvent) : TrackedEvent("search", attributes)

/** A search result was opened. */
class SearchResultEventWrapper(attributes: SearchResultAnalyticsEvent) : TrackedEvent("search_result_clicked", attributes)

/** A page of search results was shown. */
class SearchResultsEventWrapper(attributes: SearchResultsAnalyticsEvent) : TrackedEvent("search_results_viewed", attributes)

/** A search was started. */
class SearchTriggerEventWrapper(attributes: SearchTriggerAnalyticsEvent) : TrackedEvent("search_triggered", attributes)

/** A practice module of a course was opened from the course's search. */
class SelectCourseEntityEventWrapper(attributes: app.analytics.events.Setting) : TrackedEvent("select_course_entity", attributes)
