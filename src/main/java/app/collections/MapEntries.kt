/*
 * Copies a map's entries, in iteration order, into a list of key–value pairs. Zero or one entry
 * returns the CollectionUtils empty or singleton list; two or more go into an ArrayList presized
 * to the map's size.
 */
package app.collections

internal open class MapEntries : MapEntriesBase() {

    companion object {
        @JvmStatic
        fun <K, V> toPairList(map: Map<out K, V>): List<Pair<K, V>> {
            val size = map.size
            val itr = map.entries.iterator()
            // Checking the iterator as well as the size makes a map that reports entries but
            // iterates none still return the empty list.
            if (size == 0 || !itr.hasNext()) {
                return CollectionUtils.emptyList()
            }

            val first = itr.next()
            if (!itr.hasNext()) {
                return CollectionUtils.singletonList(Pair(first.key, first.value))
            }

            val destination = ArrayList<Pair<K, V>>(size)
            destination.add(Pair(first.key, first.value))

            // A do-while is used because a second entry is already known to exist.
            do {
                val now = itr.next()
                destination.add(Pair(now.key, now.value))
            } while (itr.hasNext())

            return destination

        }


    }
}
