/*
 * Maps a list index to a key by passing the item at that index to keyFactory.
 */
package app.goal.subscription

private class ItemKeyLookup(private val keyFactory: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    fun itemKey(index: Int): Any? = keyFactory(items[index])
    override fun invoke(index: Int) = itemKey(index)
}
