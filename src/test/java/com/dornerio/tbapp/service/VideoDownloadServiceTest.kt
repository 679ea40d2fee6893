/*
 * Builds download notifications with DownloadNotifier for a module with id v1 named Lesson 1,
 * inflates their RemoteViews and checks their texts and layout. The first test checks that a
 * running download's expanded view shows the name, progress, Pause and Cancel, with the two
 * buttons apart. It then checks that tapping Pause starts VideoDownloadService with
 * ACTION_PAUSE_DOWNLOADS, and that running that command pauses the app's download manager. The
 * second test checks that the complete and error notifications differ in their status text. texts,
 * laidOut and bounds read the inflated views.
 */
package com.dornerio.tbapp.service

import android.net.Uri
import android.os.Looper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoDownloadServiceTest {

    /**
     * The module is serialized into the download request's data, and its moduleName is the first
     * text in each notification.
     */
    private val module = ModuleItemViewType().apply {
        id = "v1"
        selvoLiaModuleBundle = SelvoLiaModuleBundle().apply { moduleName = "Lesson 1"; courseId = "c1" }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The notification's view laid out as a notification row 1000 px wide. */
    private fun laidOut(view: View) = view.apply {
        // The width is exactly 1000 and the height is unspecified, so the view takes its natural
        // height.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, 1000, measuredHeight)
    }

    /**
     * The rectangle starts at the view's own size and is shifted into root's coordinates, so the
     * rectangles of two descendants can be compared.
     */
    private fun bounds(root: ViewGroup, view: View) = Rect(0, 0, view.width, view.height).also { root.offsetDescendantRectToMyCoords(view, it) }

    @Test
    fun thePauseOfADownloadsNotificationPausesTheDownloads() {
        val app = RuntimeEnvironment.getApplication()
        // The notification of a running download of video v1, as the service has DownloadNotifier build it.
        val request = DownloadRequest.Builder("v1", Uri.parse("https://videos.example/v1.mpd"))
            .setData(ObjectSerializer.serialize(module)).build()
        // 500 of 1000 bytes is far below a megabyte, so both sizes in the progress text show as 0
        // Mb next to 50%.
        val progress = DownloadProgress().apply { bytesDownloaded = 500; percentDownloaded = 50f }
        val running = Download(request, Download.STATE_DOWNLOADING, 0, 0, 1000, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE, progress)
        val notification = DownloadNotifier(app, VideoDownloadService.CHANNEL_ID).notifyDownloads(R.drawable.ic_notification, listOf(running))
        // apply inflates the expanded RemoteViews into a real view tree with the application as
        // context.
        val views = laidOut(notification.bigContentView.apply(app, FrameLayout(app))) as ViewGroup
        // The video, its progress, and Pause and Cancel in words, apart.
        assertEquals(listOf("Lesson 1", "50% (0 Mb  /  0 Mb)", "Pause", "Cancel"), texts(views))
        val pauseBounds = bounds(views, views.findViewById(R.id.pause_tv))
        val cancelBounds = bounds(views, views.findViewById(R.id.cancel_tv))
        // Both buttons need a positive width and must not overlap; the message prints both
        // rectangles.
        assertTrue("$pauseBounds $cancelBounds", pauseBounds.width() > 0 && cancelBounds.width() > 0 && !Rect.intersects(pauseBounds, cancelBounds))

        // Robolectric records the service intent that the Pause click sends as the next started
        // service.
        views.findViewById<View>(R.id.pause_tv).performClick()
        val pause = shadowOf(app).nextStartedService
        assertEquals(DownloadService.ACTION_PAUSE_DOWNLOADS, pause.action)
        // Only create() runs, so the pause command is not delivered until startCommand.
        val service = Robolectric.buildService(VideoDownloadService::class.java, pause).create()
        // A started service runs the downloads.
        assertFalse(AppComponent[app].downloadManager().downloadsPaused)

        // Delivers the recorded intent with flags 0 and start id 1. The looper is then drained so
        // the pause takes effect before the check.
        service.startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AppComponent[app].downloadManager().downloadsPaused)
    }

    @Test
    fun aFinishedAndAFailedDownloadAreToldApart() {
        val app = RuntimeEnvironment.getApplication()
        // As the service's listener has DownloadNotifier build them when a download ends.
        val notifier = DownloadNotifier(app, VideoDownloadService.CHANNEL_ID)
        // Each contentView is inflated and laid out the same way as the running notification's
        // view.
        val finished = texts(laidOut(notifier.notifyComplete(R.drawable.ic_notification, module).contentView.apply(app, FrameLayout(app))))
        val failed = texts(laidOut(notifier.notifyError(R.drawable.ic_notification, module).contentView.apply(app, FrameLayout(app))))

        assertEquals(listOf("Lesson 1", "Download complete"), finished)
        assertEquals(listOf("Lesson 1", "Download failed"), failed)
        assertNotEquals(finished, failed)
    }
}
