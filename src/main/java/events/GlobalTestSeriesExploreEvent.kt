package events

/** The explore page's quick-navigation click, as its fragment names the event. */
typealias GlobalTestSeriesExploreEvent = GlobalTestSeriesExploreActivityEvent
