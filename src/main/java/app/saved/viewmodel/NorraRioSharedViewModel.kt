package app.saved.viewmodel

/** The saved questions screen's shared state, as its subject list names it: NorraRioViewModel. */
typealias NorraRioSharedViewModel = NorraRioViewModel
