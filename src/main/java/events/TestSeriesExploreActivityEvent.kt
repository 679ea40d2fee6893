package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes

/** A tap on a test series' sections screen (CTA, stage card, attempt-more card). */
class TestSeriesExploreActivityEvent(attributes: TestSeriesExploreActivityEventAttributes) :
    TrackedEvent("test_series_explore_activity", attributes)
