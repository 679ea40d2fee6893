/*
 * Callable that, when invoked, asks the presenter to refresh one story layer.
 */
package app.peltedor.ui

class RefreshWithLayerAction(
    private val owner: StoriesPresenter,
    private val layer: StoryLayer
) : () -> Unit {

    override operator fun invoke() {
        owner.refresh(layer)
    }
}
