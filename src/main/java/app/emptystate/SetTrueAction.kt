/*
 * Turns a Boolean change handler into a no-argument callback that always passes true.
 */
package app.emptystate

internal class SetTrueAction(
    private val onChange: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onChange(true)
    }
}
