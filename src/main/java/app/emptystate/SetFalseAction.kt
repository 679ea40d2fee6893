/*
 * Turns a Boolean change handler into a no-argument callback that always passes false.
 */
package app.emptystate

internal class SetFalseAction(
    private val onChange: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onChange(false)
    }
}
