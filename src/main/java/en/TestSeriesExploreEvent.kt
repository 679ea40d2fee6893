package en

/** The test series screen's event under the name the analysis view model imports. */
typealias TestSeriesExploreEvent = events.TestSeriesExploreActivityEvent
