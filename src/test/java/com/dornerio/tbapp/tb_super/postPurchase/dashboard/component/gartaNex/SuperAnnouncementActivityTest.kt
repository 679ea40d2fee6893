/*
 * Robolectric test that opens SuperAnnouncementActivity for a goal through its launch method, with
 * a MockWebServer whose dispatcher is given a temporary folder of JSON replies. It checks the
 * toolbar's title and subtitle and that the GartaNexFragment in frameLayout is resumed. It then
 * checks that its list shows the announcement as a row the full width of the page, with both error
 * states hidden. Setup points ServerAddress.SETTING at the server and teardown clears it before
 * shutting the server down.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.gartaNex

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import gartanex.GartaNexFragment
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SuperAnnouncementActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun aGoalsAnnouncementsOpenUnderItsTitleAndListItsAnnouncements() {
        // The name carries, after @, the docId query with the goal id the test passes to launch.
        File(folder.root, "api/v1/gen-announcements@docId=goal1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"announcements":[{"_id":"a1","msg":"Classes move to 6 pm","createdOn":"2024-03-05T10:00:00Z"}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the purchased goal's dashboard (SuperPurchasedFragment) opens it.
        SuperAnnouncementActivity.launch(host, "goal1", "SSC CGL")
        val intent = shadowOf(host).nextStartedActivity
        // setup resumes the activity, so its fragment is expected to be resumed too.
        val activity = Robolectric.buildActivity(SuperAnnouncementActivity::class.java, intent).setup().get()

        assertEquals("Announcements", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        assertEquals("SSC CGL", activity.findViewById<TextView>(R.id.toolbar_sub_title).text.toString())
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as GartaNexFragment
        assertTrue(page.isResumed)
        val list = page.requireView().findViewById<RecyclerView>(R.id.parent_recycler_view)
        val deadline = System.currentTimeMillis() + 20_000
        // A missing adapter counts as zero items; each pass sleeps so the reply can arrive, then
        // runs what was posted to the main thread.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = page.requireView()
        // The activity is never made visible, so the page is measured exactly at 1080 by 1920 and
        // laid out by hand; this is why widths are compared with 1080.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // !! fails the test if no row is bound at position 0 after that layout.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The list fills the page and its row is as wide as the list.
        assertEquals(1080, list.width)
        assertEquals(1080, row.width)
        assertEquals("Classes move to 6 pm", row.findViewById<TextView>(R.id.announcement_tv).text.toString())
        // No request-failed state stands over the list.
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.empty_state_no_network_container).visibility)
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.empty_state_error_container).visibility)
    }
}
