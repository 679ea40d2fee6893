package peltedor.player

import android.view.View
import app.daldelia.json.TrackerEvent

/**
 * The stories player of one group: it walks the group's items in order, keeps whether playback
 * runs, and reports what the viewer does to its tracker. The handlers of this package
 * (NextClickHandler, PauseHandler, SeekStartedHandler, ...) wrap its calls as callbacks.
 */
class StoryPlayer(
    val tracker: Tracker,
    val optionsSheetLayer: OptionsSheetLayer,
    val peltedorGroupItem: Any?,
    private val itemCount: Int,
    private val onGroupCompleted: () -> Unit = {}
) {

    enum class PlayerState { Initial, Started, Paused, Completed }

    var state: PlayerState = PlayerState.Initial
        private set

    var currentIndex: Int = 0
        private set

    /** The item on screen; the group's items are told apart by their index. */
    val peltedorItem: Any?
        get() = if (currentIndex < itemCount) currentIndex else null

    /** The state that a seek interrupted, so that the end of the seek returns to it. */
    private var stateBeforeSeek: PlayerState? = null

    fun start() {
        if (state != PlayerState.Completed) state = PlayerState.Started
    }

    fun pause() {
        if (state == PlayerState.Started) state = PlayerState.Paused
    }

    fun resume() {
        if (state == PlayerState.Paused) state = PlayerState.Started
    }

    /** The next item, or the end of the group after the last one. */
    fun navigateNext() {
        if (currentIndex + 1 < itemCount) {
            currentIndex++
            state = PlayerState.Started
        } else {
            state = PlayerState.Completed
            onGroupCompleted()
        }
    }

    /** A tap on the next side moves on, whether the viewer or the timer made it. */
    fun onNextClick(byUser: Boolean) {
        navigateNext()
    }

    fun onSeekStarted() {
        stateBeforeSeek = state
        pause()
    }

    fun onSeekEnded() {
        if (stateBeforeSeek == PlayerState.Started) resume()
        stateBeforeSeek = null
    }

    /** Where the player's events go (the host's analytics). */
    fun interface Tracker {
        fun sendEvent(event: TrackerEvent, group: Any?, item: Any?)
    }

    /** The options sheet over the story: shown on demand in the layer's container. */
    class OptionsSheetLayer(
        val container: View,
        val optionsSheet: Lazy<Sheet>,
        val onOptionsSheetPresent: () -> Unit
    )

    fun interface Sheet {
        fun show()
    }
}
