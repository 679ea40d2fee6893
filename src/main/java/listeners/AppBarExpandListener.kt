package listeners

/** Told when the search view is touched, so the host can expand its app bar. */
interface AppBarExpandListener {
    fun onTouched()
}
