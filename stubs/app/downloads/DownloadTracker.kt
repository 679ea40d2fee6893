// Stand-in for the app's offline-video download tracker (it follows ExoPlayer downloads and tells
// listeners their progress; no file holds it). It keeps its listeners and reports no progress.
package app.downloads

class DownloadTracker {

    /** Told of each download's state (3 running, 4 paused, ...) and progress. */
    interface Listener {
        fun onDownloadProgress(moduleId: String, state: Int, progress: Int)
        fun cancelDownload(moduleId: String)
        fun onQueueAdvanced()
    }

    private val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun trackPlayClicked(moduleId: String) {}

    fun trackPrimaryAction() {}

    fun trackCtaClicked(moduleId: String) {}

    fun trackDetailsRequested() {}
}
