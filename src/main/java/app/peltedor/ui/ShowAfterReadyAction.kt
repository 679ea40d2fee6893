/*
 * Sets the presenter's actionTriggered flag, then invokes the callback that actionCallback()
 * returns.
 */
package app.peltedor.ui

class ShowAfterReadyAction(
    private val owner: StoriesPresenter
) : () -> Unit {

    override operator fun invoke() {
        owner.actionTriggered = true
        owner.actionCallback()()
    }
}
