package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.GlobalTestSeriesExploreActivityEventAttributes

/** A click on the test series explore page (its category, screen and the user's type). */
class GlobalTestSeriesExploreActivityEvent(attributes: GlobalTestSeriesExploreActivityEventAttributes) :
    TrackedEvent("global_test_series_explore_activity", attributes)
