/*
 * The same deferred removal, for an item given as its view.
 */
package app.peltedor.ui

class RemoveItemAction2(
    private val presenter: StoriesPresenter,
    private val item: StoryItemView
): () -> Unit {

    override operator fun invoke() {
        presenter.removeItem(item)
    }

}
