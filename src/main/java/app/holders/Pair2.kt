package app.holders

/** The pair the screens pass around (first, second): Kotlin's Pair. */
typealias Pair2<A, B> = Pair<A, B>
