package app.util

/** Makes a `when` used as a statement check that it covers every case: `when (x) { ... }.exhaustive`. */
val <T> T.exhaustive: T
    get() = this
