/*
 * Throws when an index falls outside 0 until size, or when a sub-range lies outside 0..size or
 * runs backwards.
 */
package checks

/** Index and range checks of the immutable lists (immutable.ImmutableList.SubList). */
object RangeChecks {
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        // An empty range such as 3 to 3 passes; 4 to 3 with size 5 passes the bounds check but
        // fails here.
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }
}
