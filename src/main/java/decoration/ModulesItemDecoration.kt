package decoration

/** The lesson modules sheet's row spacing: the lesson page's rows, spaced as the page spaces them. */
typealias ModulesItemDecoration = ItemSpacingDecoration
