/*
 * Follows a download notification from tap to screen. Two videos from different courses are stored
 * in the download table. DownloadNotifier builds an in-progress notification from an ExoPlayer
 * Download whose request data holds the serialized c71 video, and a completion notification for
 * that video. For each one, the test sends the content intent, checks that it resolves to
 * RouterActivity, runs the router, and takes the SelvoLiaDownloadActivity intent it starts. It
 * then opens that page and confirms that it lists the c71 video alone.
 */
package download3

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.service.VideoDownloadService
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadProgress
import com.google.android.exoplayer2.offline.DownloadRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadNotifierTest {

    /**
     * The title and the bundle's module name both come from name, and the bundle carries the
     * course id that downloads are grouped by.
     */
    private fun video(id: String, name: String, course: String) = ModuleItemViewType().apply {
        this.id = id
        titles = name
        selvoLiaModuleBundle = SelvoLiaModuleBundle().apply { moduleName = name; courseId = course }
    }

    /**
     * Collects the text of every TextView under a view, depth first, so a row's texts can be
     * searched without knowing its layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The same walk, collecting RecyclerViews; the page is expected to hold exactly one.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTappedDownloadNotificationOpensItsCoursesDownloads() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // Two courses' downloaded videos (the database outlives a test: ids of this test's own).
        val dao = AppDatabase.getInstance().videoDownloadDao()
        val ratios = video("v71", "Ratio basics", "c71")
        val verbs = video("v72", "Verb forms", "c72")
        listOf(ratios, verbs).forEach {
            // Each config is keyed by the video id and stores the item itself and its course id;
            // the other arguments are fixed values this test does not vary.
            dao.insertConfig(VideoDownloadConfig(it.id, null, null, null, 3, it, 100, it.selvoLiaModuleBundle!!.courseId, null, null, 1L, null, 0L))
        }

        // The notifications of c71's video while it downloads and once it is done, as the service has them built.
        val request = DownloadRequest.Builder("v71", Uri.parse("https://videos.example/v71.mpd"))
            .setData(ObjectSerializer.serialize(ratios)).build()
        val progress = DownloadProgress().apply { bytesDownloaded = 500; percentDownloaded = 50f }
        // The arguments are request, state, start and update times, content length 1000, stop and
        // failure reasons, and the progress above, so 500 bytes is the 50 percent it reports.
        val running = Download(request, Download.STATE_DOWNLOADING, 0, 0, 1000, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE, progress)
        // Each notifier is built with the service's channel id, and both calls return the
        // Notification they build.
        val notifications = listOf(
            DownloadNotifier(app, VideoDownloadService.CHANNEL_ID).notifyDownloads(R.drawable.ic_notification, listOf(running)),
            DownloadNotifier(app, VideoDownloadService.CHANNEL_ID).notifyComplete(R.drawable.ic_notification, ratios)
        )
        for (notification in notifications) {
            // A tap sends the notification's link; the app's router takes it.
            notification.contentIntent.send()
            // In Robolectric, sending the PendingIntent records the started intent on the
            // application shadow instead of launching anything.
            val tapped = shadowOf(app).nextStartedActivity
            // Resolving through the package manager checks that the manifest routes the tapped
            // link to RouterActivity, since the intent does not name a class.
            val router = app.packageManager.resolveActivity(tapped, 0)!!.activityInfo
            assertEquals(RouterActivity::class.java.name, router.name)
            // The tapped intent is copied with the router's class set explicitly, so Robolectric
            // can build that activity from it.
            Robolectric.buildActivity(RouterActivity::class.java, Intent(tapped).setClassName(app, router.name)).setup()
            // The started intents are drained in order until one names SelvoLiaDownloadActivity;
            // if the queue runs out first, first throws.
            val opened = generateSequence { shadowOf(app).nextStartedActivity }
                .first { it.component?.className == SelvoLiaDownloadActivity::class.java.name }

            // The course's downloads page: its title over c71's video alone.
            val page = Robolectric.buildActivity(SelvoLiaDownloadActivity::class.java, opened).setup().visible().get()
            assertEquals("Downloaded Modules", page.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).text.toString())
            val list = lists(page.window.decorView).single()
            // Rows load asynchronously from the database, so the loop waits up to 20 seconds and
            // idles the main looper between sleeps.
            val deadline = System.currentTimeMillis() + 20_000
            while (list.childCount == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
            // A single row means the c72 video of the other course is filtered out; the row texts
            // serve as the failure message.
            assertEquals(rows.toString(), 1, rows.size)
            // A width above zero shows the row was really laid out, not just created.
            assertTrue(rows.toString(), "Ratio basics" in rows.single() && list.getChildAt(0).width > 0)
        }
    }
}
