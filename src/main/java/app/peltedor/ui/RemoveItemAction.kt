/*
 * A deferred action that asks the presenter to remove one story item.
 */
package app.peltedor.ui

class RemoveItemAction(
    private val presenter: StoriesPresenter,
    private val item: StoryItem
): () -> Unit {

    override operator fun invoke() {
        presenter.removeItem(item)
    }

}
