package app.zaltetia

interface Toggleable {
    /**
     * Read-only here; the state changes only through setActive.
     */
    val isActive: Boolean
    fun setActive(active: Boolean)
}
