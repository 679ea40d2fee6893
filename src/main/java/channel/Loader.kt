package channel

/**
 * Something that shows loading while the current-affairs screen waits: told when loading starts
 * and when it ends, and whether it succeeded.
 */
abstract class Loader(val id: String?) {
    abstract fun startLoading()
    abstract fun endLoading(success: Boolean)
}
