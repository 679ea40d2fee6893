/*
 * A single-string callback that accepts any string and does nothing with it.
 */
package app.goal.subscription

object NotNullCheck : (String) -> Unit {
    override fun invoke(p1: String) { }
}
