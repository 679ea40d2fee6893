/*
 * Looks up the element at an index and returns mapper's result.
 */
package app.coaching.join

class ListItemTypeMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return mapper(items[p1])
    }
}
