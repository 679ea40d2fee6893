package viewmodel

/** The saved questions screen's shared state, as its question list names it: NorraRioViewModel. */
typealias SavedQuestionsSharedViewModel = app.saved.viewmodel.NorraRioViewModel
