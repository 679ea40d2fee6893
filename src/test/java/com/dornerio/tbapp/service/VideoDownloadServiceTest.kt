package com.dornerio.tbapp.service

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.downloads.AppComponent
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadProgress
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import download3.DownloadNotifier
import download3.ObjectSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoDownloadServiceTest {

    @Test
    fun thePauseOfADownloadsNotificationPausesTheDownloads() {
        val app = RuntimeEnvironment.getApplication()
        // The notification of a running download of video v1, as the service has DownloadNotifier build it.
        val module = ModuleItemViewType().apply {
            id = "v1"
            selvoLiaModuleBundle = SelvoLiaModuleBundle().apply { moduleName = "Lesson 1"; courseId = "c1" }
        }
        val request = DownloadRequest.Builder("v1", Uri.parse("https://videos.example/v1.mpd"))
            .setData(ObjectSerializer.serialize(module)).build()
        val progress = DownloadProgress().apply { bytesDownloaded = 500; percentDownloaded = 50f }
        val running = Download(request, Download.STATE_DOWNLOADING, 0, 0, 1000, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE, progress)
        val notification = DownloadNotifier(app, VideoDownloadService.CHANNEL_ID).notifyDownloads(R.drawable.ic_notification, listOf(running))
        val views = notification.bigContentView.apply(app, FrameLayout(app))

        views.findViewById<View>(R.id.pause_tv).performClick()
        val pause = shadowOf(app).nextStartedService
        assertEquals(DownloadService.ACTION_PAUSE_DOWNLOADS, pause.action)
        val service = Robolectric.buildService(VideoDownloadService::class.java, pause).create()
        // A started service runs the downloads.
        assertFalse(AppComponent[app].downloadManager().downloadsPaused)

        service.startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AppComponent[app].downloadManager().downloadsPaused)
    }
}
