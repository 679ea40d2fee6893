/*
 * Marks the presenter ready before calling onReady, so the flag is already true inside it.
 */
package app.peltedor.ui

class ShowLayerAction (private val presenter: StoriesPresenter): () -> Unit {

    override operator fun invoke() {
        presenter.isReady = true
        presenter.onReady()
    }
}
