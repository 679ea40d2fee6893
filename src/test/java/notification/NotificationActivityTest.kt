/*
 * Drives the notifications screen under Robolectric: reaching it from the bell through AppBridge,
 * the error panels when its first page fails, and, against a MockWebServer answering from JSON
 * files in a temporary folder, row rendering, a row's tap routing, deletion with paging, and an
 * empty last page. The server tests point the app at the server through the ServerAddress.SETTING
 * system property, sign in student s1 through AppPrefs, and mark the device online before building
 * the screen. Each waits by sleeping and idling the main looper until a condition holds or a
 * deadline passes, then asserts.
 */
package notification

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import bridge.AppBridge
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.android.ui.activities.notification.NotificationActivity
import com.dornerio.tbapp.models.notification.Result
import com.dornerio.tbapp.models.params.EmptyActivityParams
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    /**
     * A fresh folder per test holds the JSON files the server answers from, so no test sees
     * another's pages.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theBellOpensTheNotificationsScreenWhoseFailedFirstPageShowsAnErrorPanel() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        val dashboard = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The select dashboard's bell asks the bridge for the notifications screen.
        AppBridge.navigate(Pair(dashboard, EmptyActivityParams()))
        // Robolectric records started intents instead of launching them, so the intent is read
        // back here and the screen is built from it by hand below.
        val started = shadowOf(dashboard).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, started.component?.className)

        val activity = Robolectric.buildActivity(NotificationActivity::class.java, started).setup().get()
        // The notifications list lives in a NotificationFragment placed in the activity's
        // frameLayout container.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as NotificationFragment
        val view = fragment.requireView()
        // Either the no-network panel or the error panel counts, so the test holds however the
        // failure is classed.
        val panels = listOf(R.id.empty_state_no_network_container, R.id.empty_state_error_container)
            .map { view.findViewById<View>(it) }

        // The tests reach no server: the first page's request fails.
        val deadline = System.currentTimeMillis() + 30_000
        // Sleeping lets the request's background work finish; idling then runs what it posted to
        // the main looper.
        while (panels.none { it.visibility == View.VISIBLE } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(panels.any { it.visibility == View.VISIBLE })
        // With a panel up, neither the list nor the progress bar may still show.
        assertEquals(View.GONE, view.findViewById<View>(R.id.notificationList).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun twoNotificationsShowAsTwoRowsAndNoFurtherPageIsAsked() {
        // Writes a JSON body to a path under the folder, making its parent directories first.
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // The first page holds two; a later page would be empty.
        write("api/v2/students/s1/notification@skip=0.json", """{"success":true,"data":{"notifications":{"unread":2,"results":[
            {"id":"n1","activities":[{"title":"Mock test is live","text":"Attempt SSC CGL mock 3","time":"2026-12-17T09:00:00Z","action":"app://home/tests"}]},
            {"id":"n2","activities":[{"title":"New lesson","text":"Percentages, part 2","time":"2026-12-16T09:00:00Z"}]}]}}}""")
        write("api/v2/students/s1/notification.json", """{"success":true,"data":{"notifications":{"unread":0,"results":[]}}}""")
        // The dispatcher is given the folder, whose file names pair an API path with query values
        // after @.
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        // The server's root URL goes into the system property the app's address is read from, and
        // is cleared in finally so later tests don't inherit it.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            // User id s1 matches the students/s1 segment of the written paths.
            AppPrefs.saveServerToken("token", 3600)
            AppPrefs.setUserId("s1")
            Online.mark()
            val dashboard = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            AppBridge.navigate(Pair(dashboard, EmptyActivityParams()))
            val activity = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
            val view = (activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as NotificationFragment).requireView()
            val list = view.findViewById<RecyclerView>(R.id.notificationList)
            val deadline = System.currentTimeMillis() + 20_000
            // Two child views mean both rows of the first page are bound.
            while (list.childCount < 2 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // About twenty more rounds give any further page request time to be made before the
            // count below.
            repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

            assertEquals(View.VISIBLE, list.visibility)
            assertEquals(View.GONE, view.findViewById<View>(R.id.empty_state_nodata_container).visibility)
            assertEquals(2, list.childCount)
            val rows = (0 until 2).map { list.getChildAt(it) }
            assertEquals("Mock test is live", rows[0].findViewById<TextView>(R.id.notification_title_tv).text.toString())
            assertEquals("New lesson", rows[1].findViewById<TextView>(R.id.notification_title_tv).text.toString())
            // Each row, and the list itself, spans the fragment's full width.
            rows.forEach { assertEquals(list.width, it.width) }
            assertEquals(view.width, list.width)
            // Times as time ago; a tap on a row opens its link through the router, as a push's tap does.
            rows.forEach { assertTrue(Regex("\u2022 \\d+[smhd]").matches(it.findViewById<TextView>(R.id.notification_time_tv).text)) }
            // Only the first row carries an action, and its tap should start RouterActivity with
            // that action as the branch extra.
            rows[0].performClick()
            val routed = shadowOf(activity).nextStartedActivity
            assertEquals(RouterActivity::class.java.name, routed.component?.className)
            assertEquals("app://home/tests", routed.getStringExtra("branch"))
            // The second row sits below the first and ends inside the list.
            assertTrue(rows[1].top >= rows[0].bottom && rows[1].bottom <= list.height)
            // takeRequest with a zero timeout returns null once the queue is drained, which ends
            // the sequence; only page requests, whose paths contain /notification?, are counted,
            // and a count of one means no further page was asked for.
            val pages = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.count { it.path!!.contains("/notification?") }
            assertEquals(1, pages)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun aDeletedNotificationStaysGoneWhenTheNextPageLoadsAndNoneIsSkipped() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // Builds one notification n<n> titled Notice <n>.
        fun row(n: Int) = """{"id":"n$n","activities":[{"title":"Notice $n","text":"t","time":"2026-12-16T09:00:00Z"}]}"""
        // A full first page of 20; once the first is deleted, the next page starts after the 19 left.
        write("api/v2/students/s1/notification@skip=0.json", """{"success":true,"data":{"notifications":{"results":[${(1..20).joinToString(",") { row(it) }}]}}}""")
        // A request with skip 20 has no file of its own here, so n21 reaches the list only through
        // a request with skip 19.
        write("api/v2/students/s1/notification@skip=19.json", """{"success":true,"data":{"notifications":{"results":[${row(21)}]}}}""")
        write("api/v2/students/s1/notification.json", """{"success":true,"data":{"notifications":{"results":[]}}}""")
        // Answers the delete of n1 with a bare success.
        write("api/v2/students/s1/notification@activities=n1.json", """{"success":true}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            AppPrefs.saveServerToken("token", 3600)
            AppPrefs.setUserId("s1")
            Online.mark()
            // This test builds the screen directly, without the bell's intent.
            val activity = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
            val list = (activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as NotificationFragment).requireView()
                .findViewById<RecyclerView>(R.id.notificationList)
            // Reads the adapter's submitted list, not the laid-out rows, taking each
            // notification's first activity title.
            fun titles() = (list.adapter as NotificationAdapter).currentList.map { (it as Result).activities!!.first().title }
            fun idleUntil(done: () -> Boolean) {
                val deadline = System.currentTimeMillis() + 20_000
                while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            }
            idleUntil { list.childCount > 0 }
            // Taps delete on the first row, which is n1.
            list.getChildAt(0).findViewById<View>(R.id.notification_delete_tv).performClick()
            // Nineteen left means n1 is gone from the adapter.
            idleUntil { titles().size == 19 }
            // Position 18 is the last of the 19; reaching it should ask for the next page.
            list.scrollToPosition(18)
            idleUntil { titles().size == 20 }

            // Notice 1 must not return, and none of 2 to 21 may be missing or out of order.
            assertEquals((2..21).map { "Notice $it" }, titles())
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun anEmptyLastPageKeepsTheListedNotificationsOnScreen() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        fun row(n: Int) = """{"id":"n$n","activities":[{"title":"Notice $n","text":"t","time":"2026-12-16T09:00:00Z"}]}"""
        // A full first page of 20, then the server has no more.
        write("api/v2/students/s1/notification@skip=0.json", """{"success":true,"data":{"notifications":{"results":[${(1..20).joinToString(",") { row(it) }}]}}}""")
        write("api/v2/students/s1/notification.json", """{"success":true,"data":{"notifications":{"results":[]}}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            AppPrefs.saveServerToken("token", 3600)
            AppPrefs.setUserId("s1")
            Online.mark()
            val activity = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
            val view = (activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as NotificationFragment).requireView()
            val list = view.findViewById<RecyclerView>(R.id.notificationList)
            fun idleUntil(done: () -> Boolean) {
                val deadline = System.currentTimeMillis() + 20_000
                while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            }
            idleUntil { list.childCount > 0 }
            // Position 19 is the last row of the full page, so the second page is asked for.
            list.scrollToPosition(19)
            var pages = 0
            // Each poll drains the recorded requests and adds the page requests to a running
            // count, since drained ones are gone from the queue; it stops at two.
            idleUntil { pages += generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.count { it.path!!.contains("/notification?") }; pages >= 2 }
            // The extra idling leaves time for a third page request that must not come.
            repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

            // Exactly two pages: the empty answer ends paging.
            assertEquals(2, pages)
            assertEquals(View.VISIBLE, list.visibility)
            assertEquals(View.GONE, view.findViewById<View>(R.id.empty_state_nodata_container).visibility)
            // The empty page leaves all 20 rows in the adapter, and the list stays shown instead
            // of the no-data panel.
            assertEquals(20, (list.adapter as NotificationAdapter).currentList.size)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
