/*
 * Returns null for any argument, whatever value is passed.
 */
package app.coaching.join

object ReviewNullKeyFunction : (Any?) -> Nothing? {
    override fun invoke(index: Any?): Nothing? {
        return null
    }
}
