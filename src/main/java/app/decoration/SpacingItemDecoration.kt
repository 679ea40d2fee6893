package app.decoration

/** The profile cards' gaps: the same decoration as the masterclass lists' (12dp between items). */
typealias SpacingItemDecoration = helpers.SpacingItemDecoration
