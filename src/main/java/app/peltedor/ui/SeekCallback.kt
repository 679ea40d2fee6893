/*
 * Hands a duration, possibly null, to the presenter's seekTo for one video view.
 */
package app.peltedor.ui

internal class SeekCallback(
    private val presenter: StoriesPresenter,
    private val view: PeltedorVideoView
): (Int?) -> Unit {

    override operator fun invoke(duration: Int?) {
        presenter.seekTo(view, duration, true)
    }


}
