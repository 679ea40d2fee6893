package savedfilter

/** The saved lists' chapter filter (filter.SavedItemsFilterBottomSheet), as the saved videos' search screen imports it. */
typealias SavedItemsFilterBottomSheet = filter.SavedItemsFilterBottomSheet
