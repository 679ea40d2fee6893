/*
 * Wraps a click callback as a function object that forwards every call to it.
 */
package app.ui2

internal class NavIconClickAction(private val navIconClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        navIconClick.invoke()
    }
}
