package decorations

/** The goal selection list's spacing: the plain 8dp gap between rows. */
typealias ItemSpacingDecoration = adapters.ItemSpacingDecoration
