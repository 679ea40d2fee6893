/*
 * Wraps a no-argument action as a function object that simply runs it.
 */
package app.emptystate

internal class UnitActionAdapter(
    private val action: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        action()
    }
}
