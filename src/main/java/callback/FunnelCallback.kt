package callback

/** Receives the funnel events (analytics stages) a repository reports. */
interface FunnelCallback<T> {
    fun onFunnelEvent(data: T)
}
