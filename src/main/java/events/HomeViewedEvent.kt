package events

import eventinfo.HomeEvent

/** The masterclass series screen was opened. */
class HomeViewedEvent(attributes: HomeEvent) : TrackedEvent("home_viewed", attributes)
