/*
 * Keeps a process-wide flag that markInitialized sets and nothing clears.
 */
package app.startup

object AppInitState {
    private var initialized = false
    private val CLASS_NAME = AppInitState::class.java.canonicalName

    @JvmStatic
    fun markInitialized() {
        initialized = true
    }
}
