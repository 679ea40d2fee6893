package com.dornerio.tbapp.service

import android.app.Notification
import android.content.Context
import app.downloads.AppComponent
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.util.NotificationUtil
import download3.DownloadNotifier
import download3.ObjectSerializer

/**
 * Runs the offline video downloads in the foreground: it takes the download manager's add, remove
 * (content_id), pause and resume actions, and shows the downloads' progress, then each finished or
 * failed video, through DownloadNotifier. The app starts it again for downloads left running
 * (VideoDownloadViewModel.restartDownloads), so it keeps no scheduler of its own.
 */
class VideoDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    R.string.video_downloads_channel,
    0
) {

    private val notifier by lazy { DownloadNotifier(this, CHANNEL_ID) }

    override fun getDownloadManager(): DownloadManager {
        val downloadManager = AppComponent[this].downloadManager()
        if (notifiedManager !== downloadManager) {
            downloadManager.addListener(FinishedNotifications(applicationContext))
            notifiedManager = downloadManager
        }
        return downloadManager
    }

    override fun getScheduler(): Scheduler? = null

    /** The downloads' progress with Pause, or, while they are paused, the paused video with Resume. */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        val paused = downloads.firstOrNull()?.takeIf { downloadManager.downloadsPaused }
        val module = paused?.let { ObjectSerializer.deserialize(it.request.data) as? ModuleItemViewType }
            ?: return notifier.notifyDownloads(R.drawable.ic_notification, downloads)
                .also { NotificationUtil.setNotification(this, PAUSED_NOTIFICATION_ID, null) }
        return notifier.notifyProgress(R.drawable.ic_notification, module, paused.percentDownloaded.toLong(),
            paused.bytesDownloaded, paused.contentLength, paused.request.id)
    }

    /** Paused, the service stops itself and the system takes its notification away: the paused video's (with Resume) stays. */
    override fun onDestroy() {
        super.onDestroy()
        if (downloadManager.downloadsPaused && downloadManager.currentDownloads.isNotEmpty()) {
            NotificationUtil.setNotification(this, PAUSED_NOTIFICATION_ID, getForegroundNotification(downloadManager.currentDownloads, 0))
        }
    }

    /** A notification for each video whose download ends, finished or failed. */
    private class FinishedNotifications(private val context: Context) : DownloadManager.Listener {
        private val notifier = DownloadNotifier(context, CHANNEL_ID)
        private var nextId = FOREGROUND_NOTIFICATION_ID + 1

        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            val module = ObjectSerializer.deserialize(download.request.data) as? ModuleItemViewType ?: return
            val notification = when (download.state) {
                Download.STATE_COMPLETED -> notifier.notifyComplete(R.drawable.ic_notification, module)
                Download.STATE_FAILED -> notifier.notifyError(R.drawable.ic_notification, module)
                else -> return
            }
            NotificationUtil.setNotification(context, nextId++, notification)
        }
    }

    companion object {
        const val CHANNEL_ID = "video_downloads"
        private const val FOREGROUND_NOTIFICATION_ID = 1001
        /** The paused downloads' notification, kept once the service has stopped. */
        private const val PAUSED_NOTIFICATION_ID = 1000
        /** The manager that FinishedNotifications listens to (one per application). */
        private var notifiedManager: DownloadManager? = null
    }
}
