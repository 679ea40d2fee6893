package listeners

/** Told when the student confirms joining or leaving the series with that id. */
interface SeriesJoinUnjoinListener {
    fun onConfirmed(itemID: String)
}
