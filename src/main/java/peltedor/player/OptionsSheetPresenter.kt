/*
 * Pauses playback, shows the options sheet, tells the layer it was presented, then reveals its
 * container with a transparent background.
 */
package peltedor.player

import android.graphics.Color
import android.view.View

class OptionsSheetPresenter(
    private val player : StoryPlayer
) : kotlin.jvm.functions.Function0<Unit> {
    override operator fun invoke() {
        player.pause()
        val views = player.optionsSheetLayer
        views.optionsSheet.value.show()
        views.onOptionsSheetPresent()
        views.container.setBackgroundColor(Color.TRANSPARENT)
        views.container.visibility = View.VISIBLE
    }
}
