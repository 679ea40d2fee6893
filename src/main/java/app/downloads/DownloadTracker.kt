package app.downloads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dornerio.tbapp.service.VideoDownloadService
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Follows the download manager's video downloads (their request ids are the module ids) and tells
 * its listeners how each goes, in ExoPlayer's state codes (Download.STATE_*), and -1 once a download
 * is removed (a failed download is removed). The modules' rows start, cancel and delete downloads through it.
 */
class DownloadTracker(
    private val context: Context,
    private val downloadManager: DownloadManager
) : DownloadManager.Listener {

    /** Told of each download's state and percentage, of a download given up before it started, and of a download handed to the manager. */
    interface Listener {
        fun onDownloadProgress(moduleId: String, state: Int, progress: Int)
        fun cancelDownload(moduleId: String)
        fun onQueueAdvanced()
    }

    private val listeners = CopyOnWriteArraySet<Listener>()
    private val handler = Handler(Looper.getMainLooper())
    private var polling = false

    /** The manager tells only state changes: while a download runs its percentage is read every second. */
    private val progressPoll = object : Runnable {
        override fun run() {
            val running = downloadManager.currentDownloads.filter { it.state == Download.STATE_DOWNLOADING }
            running.forEach { report(it) }
            polling = running.isNotEmpty()
            if (polling) handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    init {
        downloadManager.addListener(this)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** The chosen quality of a video goes to the download service; the next video's licence may be asked for. */
    fun startDownload(request: DownloadRequest) {
        DownloadService.sendAddDownload(context, VideoDownloadService::class.java, request, false)
        listeners.forEach { it.onQueueAdvanced() }
    }

    /** The video's download was given up before it started (no quality chosen, or its tracks could not be read). */
    fun cancelDownload(moduleId: String) {
        listeners.forEach { it.cancelDownload(moduleId) }
    }

    /** Deletes the video's download (confirmed delete, or its DRM licence failed). */
    fun trackPlayClicked(moduleId: String) {
        removeDownload(moduleId)
    }

    /** Cancels the video's queued or running download. */
    fun trackCtaClicked(moduleId: String) {
        removeDownload(moduleId)
    }

    /** A download action was chosen from a row's menu: the rows are told each download's state again. */
    fun trackPrimaryAction() {
        downloadManager.currentDownloads.forEach { report(it) }
    }

    /** A row's details were asked for: the rows are told each download's state again. */
    fun trackDetailsRequested() {
        downloadManager.currentDownloads.forEach { report(it) }
    }

    private fun removeDownload(moduleId: String) {
        DownloadService.sendRemoveDownload(context, VideoDownloadService::class.java, moduleId, false)
    }

    private fun report(download: Download) {
        val percent = download.percentDownloaded.toInt().coerceIn(0, 100)
        listeners.forEach { it.onDownloadProgress(download.request.id, download.state, percent) }
    }

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        // A failed download is taken off (the rows are told it is removed), so its row starts it again.
        if (download.state == Download.STATE_FAILED) return downloadManager.removeDownload(download.request.id)
        report(download)
        if (download.state == Download.STATE_DOWNLOADING && !polling) {
            polling = true
            handler.postDelayed(progressPoll, PROGRESS_INTERVAL_MS)
        }
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        listeners.forEach { it.onDownloadProgress(download.request.id, NOT_DOWNLOADED, 0) }
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 1000L
        /** The modules' state for a video the device doesn't hold. */
        const val NOT_DOWNLOADED = -1
    }
}
