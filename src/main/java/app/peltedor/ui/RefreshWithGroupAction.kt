/*
 * Callable that, when invoked, asks the presenter to refresh one story group.
 */
package app.peltedor.ui

class RefreshWithGroupAction(
    private val owner: StoriesPresenter,
    private val group: StoryGroup
) : () -> Unit {

    override operator fun invoke() {
        owner.refresh(group)
    }
}
