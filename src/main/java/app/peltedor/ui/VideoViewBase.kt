package app.peltedor.ui

import android.content.Context
import android.widget.FrameLayout

/**
 * A story's video layer: what the story does with it (play, pause, seek, reset) and how it tells
 * the story that its media loaded or failed.
 */
abstract class VideoViewBase(context: Context) : FrameLayout(context) {

    var onLayerLoaded: () -> Unit = {}
    var onLayerLoadFailed: () -> Unit = {}

    fun onLayerLoad() = onLayerLoaded()

    fun onLayerLoadFail() = onLayerLoadFailed()

    abstract fun onSafeFrameChanged(safeFrame: SafeFrame)
    abstract fun seekToPercent(percent: Int)
    abstract fun play()
    abstract fun pause()
    abstract fun reset()
    abstract fun rewind()
    abstract fun fastForward()
}
