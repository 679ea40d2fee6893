package app.testseries4

/** The explore screen's view model, as its fragment names it (TestSeriesExploreViewModelFactory makes it). */
typealias TestSeriesExploreFragmentViewModel = TestSeriesExploreViewModel
