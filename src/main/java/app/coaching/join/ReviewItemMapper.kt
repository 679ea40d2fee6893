/*
 * Applies mapper to the element at an index; out-of-range indices throw.
 */
package app.coaching.join

class ReviewItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
