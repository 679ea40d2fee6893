package com.dornerio.video_module.videoPlayer

/** The player's full-screen button: the screen goes to landscape when [toLandscape]. */
data class EventScreenSizeChange(val toLandscape: Boolean)

/** The player's back button, pressed while the screen was in landscape or not. */
class OnVideoBackPressEvent(private val landscape: Boolean) {
    fun isLandScape(): Boolean = landscape
}
