/*
 * Ignores its argument and returns null for every input.
 */
package app.coaching.join

object NullKeyFunction : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
