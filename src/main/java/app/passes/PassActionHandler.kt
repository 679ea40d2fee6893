package app.passes

/** The course pass card's buy tap: the one handler of the pass lists. */
typealias PassActionHandler = handlers.PassActionHandler
