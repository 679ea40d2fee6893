package app.userlibrary

/** The spacing between the library search's result rows: helpers.SpacingItemDecoration. */
typealias SearchItemDecoration = helpers.SpacingItemDecoration
