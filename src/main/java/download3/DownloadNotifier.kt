/*
 * Builds Android notifications for video downloads from custom RemoteViews layouts, using one
 * NotificationCompat.Builder that lives as long as the notifier. Every public notify method
 * funnels into buildNotification, which switches on an integer state to a show method that
 * configures the builder, then sets priority and builds. notifyDownloads first folds a list of
 * ExoPlayer Download records into one averaged progress value and also sends it as a local
 * broadcast. Because the builder is reused, any setting a branch does not touch keeps the value
 * left by the previous call.
 */
package download3

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.repo.R
import com.dornerio.tbapp.service.VideoDownloadService
import com.google.android.exoplayer2.offline.Download

class DownloadNotifier(context: Context, channelId: String) {
    companion object {
        /**
         * These codes are never reassigned; buildNotification matches downloading, error,
         * completed and paused, while emptyState and any other value reach its no-op branch.
         */
        private var downloadingState = 0
        private var emptyState = 1
        private var errorState = 2
        private var completedState = 3
        private var pausedState = 4
    }

    /**
     * Holds the application context, so the notifier does not keep an Activity alive; the builder
     * itself is created from the caller's context.
     */
    private val context: Context
    private val notificationBuilder: NotificationCompat.Builder

    init {
        this.context = context.applicationContext
        notificationBuilder = NotificationCompat.Builder(context, channelId)
    }

    /**
     * Only downloadedBytes, totalBytes, maxProgress and downloadId matter for the downloading and
     * paused states; the error and completed branches read just notificationId and type.
     */
    private fun buildNotification(
        notificationId: Int,
        maxProgress: Int,
        progress: Int,
        indeterminate: Boolean,
        state: Int,
        downloadedBytes: Long,
        totalBytes: Long,
        downloadId: String,
        type: ModuleItemViewType
    ): Notification {
        when (state) {
            downloadingState -> {
                showProgressNotification(
                    notificationId,
                    type,
                    maxProgress,
                    progress,
                    indeterminate,
                    downloadedBytes,
                    totalBytes,
                    downloadId
                )
            }

            pausedState -> {
                showPausedNotification(
                    notificationId,
                    type,
                    maxProgress,
                    progress,
                    indeterminate,
                    downloadedBytes,
                    totalBytes,
                    downloadId
                )
            }

            errorState -> {
                showErrorNotification(notificationId, type)
            }

            completedState -> {
                showCompleteNotification(notificationId, type)
            }

            else -> {
                // no-op
            }
        }

        // -1 equals NotificationCompat.PRIORITY_LOW. It is applied on every build, including the
        // no-op branch, which otherwise returns the builder's previous content unchanged.
        notificationBuilder.setPriority(-1)
        return notificationBuilder.build()
    }

    /**
     * The bar max here is fixed at 100, not maxProgress. Callers use this result as the standard
     * (collapsed) content view, while the layout with buttons becomes the big content view.
     */
    private fun createCollapsedProgressViews(
        type: ModuleItemViewType,
        progress: Int,
        indeterminate: Boolean
    ): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notification_video_download_progress_collapsed)
            .apply {
                setTextViewText(
                    R.id.course_name_tv,
                    type.selvoLiaModuleBundle?.moduleName
                )
                // When progress is 0 or negative, the text and bar keep whatever the layout
                // defines. With progress 42 the text reads "42 %".
                if (progress > 0) {
                    setTextViewText(R.id.progress_data_tv, "$progress %")
                    setProgressBar(R.id.progress_pb, 100, progress, indeterminate)
                }
            }
    }

    private fun createPausedViews(
        type: ModuleItemViewType,
        maxProgress: Int,
        progress: Int,
        downloadId: String,
        indeterminate: Boolean,
        downloadedBytes: Long,
        totalBytes: Long
    ): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notification_video_download_paused)
            .apply {
                setTextViewText(
                    R.id.course_name_tv,
                    type.selvoLiaModuleBundle?.moduleName
                )
                if (progress > 0) {
                    // Bytes are divided by 1048576 and truncated by toInt. For example, progress
                    // 33, 52428800 and 157286400 bytes give "33% (50 Mb  /  150 Mb)", and 1.9 MiB
                    // shows as 1.
                    setTextViewText(
                        R.id.progress_data_tv,
                        "$progress% (${(downloadedBytes / (1024.0 * 1024)).toInt()} Mb  /  ${(totalBytes / (1024.0 * 1024)).toInt()} Mb)"
                    )
                    setProgressBar(R.id.progress_pb, maxProgress, progress, indeterminate)
                }
                // The paused layout gets resume and cancel targets; the progress layout below gets
                // pause and cancel instead.
                setResumeIntent(this)
                setCancelIntent(this, downloadId)
            }
    }

    private fun createProgressViews(
        type: ModuleItemViewType,
        maxProgress: Int,
        progress: Int,
        downloadId: String,
        indeterminate: Boolean,
        downloadedBytes: Long,
        totalBytes: Long
    ): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notification_video_download_progress)
            .apply {
                setTextViewText(
                    R.id.course_name_tv,
                    type.selvoLiaModuleBundle?.moduleName

                )
                if (progress > 0) {
                    setTextViewText(
                        R.id.progress_data_tv,
                        "$progress% (${(downloadedBytes / (1024.0 * 1024)).toInt()} Mb  /  ${(totalBytes / (1024.0 * 1024)).toInt()} Mb)"
                    )
                    setProgressBar(R.id.progress_pb, maxProgress, progress, indeterminate)
                }
                setPauseIntent(this)
                setCancelIntent(this, downloadId)
            }
    }

    /**
     * LocalBroadcastManager delivers only within this process; receivers must read the "progress"
     * and "downloadId" extra keys.
     */
    private fun broadcastProgress(progress: Int, downloadId: String) {
        val broadcastIntent = Intent(DownloadActions.progressAction())
        broadcastIntent.putExtra("progress", progress)
        broadcastIntent.putExtra("downloadId", downloadId)
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
    }

    /**
     * Reuses one view for both the standard and big content.
     */
    private fun showCompleteNotification(notificationId: Int, type: ModuleItemViewType) {
        val contentView =
            RemoteViews(context.packageName, R.layout.notification_video_download_complete)
        contentView.setTextViewText(
            R.id.course_name_tv,
            type.selvoLiaModuleBundle?.moduleName
        )
        // If selvoLiaModuleBundle is null, the template inserts the text "null" into the
        // URI.
        setContentIntent(Uri.parse("sampleapp://app.example/downloads?courseId=${type.selvoLiaModuleBundle?.courseId}"))
        notificationBuilder.setCustomBigContentView(contentView)
        notificationBuilder.setCustomContentView(contentView)
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // setSmallIcon runs twice; the later call wins, so ic_notification is the icon that gets
        // built.
        notificationBuilder.setSmallIcon(notificationId)
        notificationBuilder.setOngoing(false)
        notificationBuilder.setShowWhen(true)
        // Not ongoing plus autoCancel means the user can swipe it away, and tapping dismisses it
        // after opening the downloads link.
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setColor(ContextCompat.getColor(context, com.dornerio.tbapp.analytics.R.color.testbook_blue))
        notificationBuilder.setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
    }

    private fun showErrorNotification(notificationId: Int, type: ModuleItemViewType) {
        val view = RemoteViews(context.packageName, R.layout.notification_video_download_error)
        view.setTextViewText(
            R.id.course_name_tv,
            type.selvoLiaModuleBundle?.moduleName
        )
        notificationBuilder.setCustomBigContentView(view)
        notificationBuilder.setCustomContentView(view)
        notificationBuilder.setSmallIcon(notificationId)
        // autoCancel is not set here, so it keeps whatever the previous call on this builder left.
        notificationBuilder.setOngoing(false)
        notificationBuilder.setShowWhen(true)
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notificationBuilder.setColor(ContextCompat.getColor(context, com.dornerio.tbapp.analytics.R.color.testbook_blue))
        notificationBuilder.setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
    }

    private fun showPausedNotification(
        notificationId: Int,
        type: ModuleItemViewType,
        maxProgress: Int,
        progress: Int,
        indeterminate: Boolean,
        downloadedBytes: Long,
        totalBytes: Long,
        downloadId: String
    ) {
        val contentView = createPausedViews(
            type,
            maxProgress,
            progress,
            downloadId,
            indeterminate,
            downloadedBytes,
            totalBytes
        )
        val expandedView = createCollapsedProgressViews(type, progress, indeterminate)
        // Both the paused and progress notifications open this course downloads URI; the complete
        // one uses a different query-style URI.
        setContentIntent(Uri.parse("sampleapp://app.example/courses/${type.selvoLiaModuleBundle?.courseId}/downloads"))
        notificationBuilder.setCustomBigContentView(contentView)
        // The layout without buttons is the standard view; resume and cancel appear only when the
        // notification is expanded.
        notificationBuilder.setCustomContentView(expandedView)
        notificationBuilder.setSmallIcon(notificationId)
        notificationBuilder.setOngoing(false)
        notificationBuilder.setShowWhen(true)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notificationBuilder.setColor(ContextCompat.getColor(context, com.dornerio.tbapp.analytics.R.color.testbook_blue))
        notificationBuilder.setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
    }

    private fun showProgressNotification(
        notificationId: Int,
        type: ModuleItemViewType,
        maxProgress: Int,
        progress: Int,
        indeterminate: Boolean,
        downloadedBytes: Long,
        totalBytes: Long,
        downloadId: String
    ) {
        val contentView = createProgressViews(
            type,
            maxProgress,
            progress,
            downloadId,
            indeterminate,
            downloadedBytes,
            totalBytes
        )
        val expandedView = createCollapsedProgressViews(type, progress, indeterminate)
        setContentIntent(Uri.parse("sampleapp://app.example/courses/${type.selvoLiaModuleBundle?.courseId}/downloads"))
        notificationBuilder.setCustomBigContentView(contentView)
        notificationBuilder.setCustomContentView(expandedView)
        notificationBuilder.setSmallIcon(notificationId)
        // Ongoing keeps it from being swiped away while downloading. autoCancel is not reset here,
        // so a value left by a complete or paused build stays in effect.
        notificationBuilder.setOngoing(true)
        notificationBuilder.setShowWhen(true)
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notificationBuilder.setColor(ContextCompat.getColor(context, com.dornerio.tbapp.analytics.R.color.testbook_blue))
        notificationBuilder.setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
    }

    /**
     * The action string and the "content_id" key match ExoPlayer DownloadService's remove action
     * and content id extra. Matching of PendingIntents ignores extras, so with request code 0 and
     * FLAG_UPDATE_CURRENT each call overwrites the stored content_id with the newest downloadId.
     */
    private fun setCancelIntent(views: RemoteViews, downloadId: String) {
        val cancelIntent = Intent(context, VideoDownloadService::class.java)
        cancelIntent.putExtra("content_id", downloadId)
        cancelIntent.action = "com.google.android.exoplayer.downloadService.action.REMOVE_DOWNLOAD"
        // FLAG_IMMUTABLE is added only from API 23, the level at which the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            views.setOnClickPendingIntent(
                R.id.cancel_tv,
                PendingIntent
                    .getService(
                        context,
                        0,
                        cancelIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                            .or(PendingIntent.FLAG_IMMUTABLE)
                    )
            )
        } else {
            views.setOnClickPendingIntent(
                R.id.cancel_tv,
                PendingIntent
                    .getService(context, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
    }

    /**
     * The intent is implicit: no component, only ACTION_VIEW and the URI. The activity that
     * handles the URI is chosen when the user taps, and CLEAR_TOP applies to that activity's task.
     */
    private fun setContentIntent(uri: Uri) {
        val contentIntent = Intent()
        contentIntent.action = Intent.ACTION_VIEW
        contentIntent.data = uri
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val contentPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                context,
                0,
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent
                .getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        notificationBuilder.setContentIntent(contentPendingIntent)
    }

    /**
     * No content id is sent, so this pause applies to all downloads the service manages, not just
     * the one shown.
     */
    private fun setPauseIntent(views: RemoteViews) {
        val pauseIntent = Intent(context, VideoDownloadService::class.java)
        pauseIntent.action =
            "com.google.android.exoplayer.downloadService.action.PAUSE_DOWNLOADS"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            views.setOnClickPendingIntent(
                R.id.pause_tv,
                PendingIntent.getService(
                    context,
                    0,
                    pauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            views.setOnClickPendingIntent(
                R.id.pause_tv,
                PendingIntent.getService(
                    context,
                    0,
                    pauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
    }

    /**
     * Despite the local name pauseIntent, this carries the resume-all action and is bound to
     * resume_tv.
     */
    private fun setResumeIntent(views: RemoteViews) {
        val pauseIntent = Intent(context, VideoDownloadService::class.java)
        pauseIntent.action =
            "com.google.android.exoplayer.downloadService.action.RESUME_DOWNLOADS"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            views.setOnClickPendingIntent(
                R.id.resume_tv,
                PendingIntent.getService(
                    context,
                    0,
                    pauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            views.setOnClickPendingIntent(
                R.id.resume_tv,
                PendingIntent.getService(
                    context,
                    0,
                    pauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
    }

    /**
     * The zero progress values and empty downloadId are placeholders that the completed branch
     * never reads.
     */
    fun notifyComplete(notificationId: Int, moduleItemViewType: ModuleItemViewType): Notification {
        return buildNotification(
            notificationId,
            0,
            0,
            false,
            completedState, 0,
            0,
            "",
            moduleItemViewType
        )
    }

    fun notifyError(notificationId: Int, moduleItemViewType: ModuleItemViewType): Notification {
        return buildNotification(
            notificationId,
            0,
            0,
            false,
            errorState,
            0,
            0,
            "",
            moduleItemViewType
        )
    }

    /**
     * progress is truncated from Long to Int, and the state passed is pausedState. The result
     * therefore has the paused layout with resume and cancel buttons, a max of 100, and no ongoing
     * flag.
     */
    fun notifyProgress(
        notificationId: Int,
        moduleItemViewType: ModuleItemViewType,
        progress: Long,
        downloadedBytes: Long,
        totalBytes: Long,
        downloadId: String
    ): Notification {
        return buildNotification(
            notificationId, 100,
            progress.toInt(),
            false,
            pausedState,
            downloadedBytes,
            totalBytes, downloadId,
            moduleItemViewType
        )
    }

    /**
     * Aggregates every counted download into one notification; with an empty list, or none
     * counted, it builds in emptyState.
     */
    fun notifyDownloads(
        notificationId: Int,
        downloads: List<Download>
    ): Notification {

        var totalProgress = 0f
        var downloadingTasks = 0
        val maxProgress = 100
        var indeterminate = true
        var allPercentagesUnknown = true
        var haveDownloadedBytes = false
        var mDownloadId = ""
        var mDownloadedBytes: Long = 0L
        var mTotalBytes: Long = 0L
        var mType = ModuleItemViewType()
        for (index in downloads.indices) {
            val download = downloads[index]
            if (download.state == 5) {
                continue
            }
            // Only downloads whose state is 7 or 2 are counted; all others are skipped.
            if (download.state != 7
                && download.state != 2
            ) {
                continue
            }
            val progress: Float = download.percentDownloaded

            // A value of -1 is treated as unknown: the download still counts in downloadingTasks
            // but adds nothing to totalProgress. For example, 40 and -1 give totalProgress 40, 2
            // tasks and progress 20.
            if (progress != -1.0f) {
                allPercentagesUnknown = false
                totalProgress += progress
            }
            if (download.bytesDownloaded > 0) {
                haveDownloadedBytes = true
            }

            // The id, byte counts and type below come from the last counted download in list
            // order, not from a total. The type stays a default ModuleItemViewType when the
            // request data does not deserialize to one.
            downloadingTasks++
            val type = ObjectSerializer.deserialize(download.request.data)
            if (type is ModuleItemViewType) {
                mType = type
            }
            mDownloadId = download.request.id
            mDownloadedBytes = download.bytesDownloaded
            mTotalBytes = download.contentLength
        }
        val state: Int
        val progress: Int
        if (downloadingTasks != 0) {
            // Truncating average: 33.3 and 66.6 sum to 99.9, and 99.9 / 2 = 49.95 becomes 49.
            progress = (totalProgress / downloadingTasks).toInt()
            // Indeterminate only when no counted download has a known percentage yet at least one
            // has bytes downloaded.
            indeterminate = allPercentagesUnknown && haveDownloadedBytes
            state = downloadingState
        } else {
            progress = 0
            // emptyState reaches buildNotification's no-op branch, so the builder content from the
            // previous call is what gets built.
            state = emptyState
        }
        // The broadcast is sent only when something was counted, carrying the averaged progress
        // and the last counted id.
        if (downloadingTasks != 0) {
            broadcastProgress(progress, mDownloadId)
        }

        return buildNotification(
            notificationId,
            maxProgress,
            progress,
            indeterminate,
            state,
            mDownloadedBytes,
            mTotalBytes,
            mDownloadId,
            mType
        )
    }
}
