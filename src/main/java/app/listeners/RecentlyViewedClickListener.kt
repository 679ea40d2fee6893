package app.listeners

/** Told the id of a recently viewed course or educator when its card is opened. */
interface RecentlyViewedClickListener {
    fun onItemOpened(id: String)
}
