/*
 * Key factory that returns null for every item, whatever it is.
 */
package app.goal.subscription

private object NullKeyFactory : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
