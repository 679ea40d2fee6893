package app.peltedor.ui

import android.animation.Animator

/** Takes a layer view out of the story once its fade-out ended. */
class AlphaFadeListener(
    private val view: LayerView,
    private val presenter: StoriesPresenter
) : TransitionAnimator.FadeAnimationListener() {

    override fun onAnimationEnd(animation: Animator?) {
        presenter.removeLayerView(view)
    }
}
