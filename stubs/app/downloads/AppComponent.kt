// Stand-in for the app's offline-video download component (ExoPlayer download manager and tracker
// wiring; no file holds it). It hands out no download tracker, so nothing tracks downloads and the
// callers' tracker calls are skipped.
package app.downloads

import android.content.Context

class AppComponent private constructor() {

    /** The tracker of offline video downloads; none in this stand-in. */
    fun downloadTracker(): DownloadTracker? = null

    companion object {
        private val instance = AppComponent()

        operator fun get(context: Context): AppComponent = instance
    }
}
