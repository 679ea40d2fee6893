/*
 * Drives PririRiaActivity and EnrollNewTestSeriesActivity under Robolectric against a local
 * MockWebServer whose replies are JSON files written to a temporary folder. Tests wait for network
 * results by alternating short real sleeps with 100 ms of main-looper time, for up to 20 seconds.
 * They then check the enrolled series list, its empty and error states, and the clicks that start
 * other activities. A last test checks that a refresh followed at once by a reload does not
 * duplicate rows. openEnrolled wraps the launch and the wait for tests that only need the
 * fragment's root view.
 */
package app.pririria

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeries.PririRiaActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.enrollNewTestSeries.EnrollNewTestSeriesActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsFragment
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.android.unEnrollTestSeries.activity.UnEnrolledTestSeriesActivity
import com.dornerio.tbapp.network.ServerAddress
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
import org.robolectric.shadows.ShadowSystemClock
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PririRiaActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server and port.
     */
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // Points the app at this server before any activity starts a request.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun theEnrolledSeriesShowAndATappedOneOrTheButtonOpensItsPage() {
        // The first page, with skip=0, lists two series; the query-less me.json lists none. The
        // first series has 5 free tests, 10 paid tests and 3 attempted.
        write("api/v1/test-series/me@skip=0.json", """{"data":{"testSeries":[
            {"id":"pr-ts-1","name":"SSC CGL Series","freeTestCount":5,"paidTestCount":10,"icon":"//img/a.png","studentStats":{"testsAttempted":3}},
            {"id":"pr-ts-2","name":"Bank PO Series","freeTestCount":0,"paidTestCount":20,"icon":"//img/b.png","studentStats":{"testsAttempted":0}}]}}""")
        write("api/v1/test-series/me.json", """{"data":{"testSeries":[]}}""")
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // As the explore page's enrolled-series "view all" link starts it: no extras.
        val activity = Robolectric.buildActivity(PririRiaActivity::class.java).setup().visible().get()
        // The cast fails the test if fragment_container_fl holds any other fragment type.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_fl)
            as UnenrolledTestSeriesFragment
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.enrolled_tests_rv)
        val deadline = System.currentTimeMillis() + 20_000
        // Waits until the second row is bound and the server has seen at least two requests, then
        // idles one more second so pending posts and layout settle.
        while ((list.findViewHolderForAdapterPosition(1) == null || server.requestCount < 2) &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("SSC CGL Series", first.findViewById<TextView>(R.id.nameText).text.toString())
        // Attempted tests over the total of free and paid: 3 over 5 + 10 gives "3/15".
        assertEquals("3/15", first.findViewById<TextView>(R.id.attemptedText).text.toString())
        // A row must have some height but be shorter than the list, so it is not stretched to fill
        // it.
        assertTrue(first.height in 1 until list.height)
        val button = root.findViewById<TextView>(R.id.enroll_new_test_series_btn)
        assertTrue(button.text.isNotEmpty())
        // The button stands below the list, not over its rows.
        assertTrue(button.top >= list.bottom)

        first.performClick()
        // nextStartedActivity pops the most recent started intent, so each later check sees only
        // the launch after it.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TestSeriesSectionsActivity::class.java.name, opened.component?.className)
        // The section page gets the tapped series' id inside a TestSeriesSectionsBundle stored
        // under TestSeriesSectionsFragment.bundleKey.
        assertEquals("pr-ts-1",
            opened.getParcelableExtra<TestSeriesSectionsBundle>(TestSeriesSectionsFragment.bundleKey)!!.testSeriesId)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the button's click throttle
        button.performClick()
        assertEquals(EnrollNewTestSeriesActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
        // The toolbar's menu item opens the series the student left.
        shadowOf(activity).clickMenuItem(R.id.unenrolled_test)
        assertEquals(UnEnrolledTestSeriesActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * Launches PririRiaActivity with no extras and idles until done returns true for the
     * fragment's root or 20 seconds pass. It returns the root either way, so on a timeout it is
     * the caller's assertions that fail.
     */
    private fun openEnrolled(done: (View) -> Boolean): View {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(PririRiaActivity::class.java).setup().visible().get()
        val root = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_fl)!!.requireView()
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(root) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return root
    }

    @Test
    fun anEmptyListSaysSo() {
        // Both list requests reply with no series, which must bring up the empty message.
        write("api/v1/test-series/me@skip=0.json", """{"data":{"testSeries":[]}}""")
        write("api/v1/test-series/me.json", """{"data":{"testSeries":[]}}""")
        val empty = openEnrolled { it.findViewById<View>(R.id.empty_message).isShown }.findViewById<TextView>(R.id.empty_message)
        assertTrue(empty.isShown)
        assertEquals("No data found", empty.text.toString())
        assertTrue(empty.width > 0 && empty.height > 0)
    }

    @Test
    fun aFailedListSaysWhatWentWrongAboveItsRetry() {
        // No reply files are written, so the list request fails and the error container must show.
        val error = openEnrolled { it.findViewById<View>(R.id.empty_state_error_container).isShown }
            .findViewById<android.view.ViewGroup>(R.id.empty_state_error_container)
        assertTrue(error.isShown)
        // The message is expected to be the container's first child, and to be a TextView.
        val message = error.getChildAt(0) as TextView
        val retry = error.findViewById<TextView>(R.id.retry)
        assertEquals("Something went wrong. Please try again", message.text.toString())
        // The message must have some height, and the retry must start at or below its bottom edge.
        assertTrue(message.height > 0 && retry.top >= message.bottom)
    }

    @Test
    fun aTappedCategoryOfTheNewSeriesPageOpensItsSeries() {
        // Two categories with order 1 and 2; Banking is expected as the second row.
        write("api/v1/test-series/categories.json", """{"success":true,"curTime":"","message":"","data":[
            {"categoryId":"c1","categoryName":"SSC Exams","count":3,"order":1},{"categoryId":"c2","categoryName":"Banking","count":2,"order":2}]}""")
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // As the enrolled page's button starts it.
        val activity = Robolectric.buildActivity(EnrollNewTestSeriesActivity::class.java).setup().visible().get()
        val rows = activity.findViewById<android.view.ViewGroup>(R.id.enroll_categories_ll)
        val deadline = System.currentTimeMillis() + 20_000
        // Waits until both category rows have been added, or 20 seconds pass.
        while (rows.childCount < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val banking = rows.getChildAt(1) as TextView
        assertEquals("Banking", banking.text.toString())
        assertTrue(banking.height > 0 && banking.top >= rows.getChildAt(0).bottom)
        banking.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(com.dornerio.tbapp.android.ui.activities.testSeries.TestsCategoryActivity::class.java.name, opened.component?.className)
        // The category page receives the tapped category's id under the "CATEGORY_ID" extra, so
        // tapping Banking gives c2.
        assertEquals("c2", opened.getStringExtra("CATEGORY_ID"))
    }

    @Test
    fun askingForMoreWhileARefreshLoadsShowsTheSeriesOnce() {
        write("api/v1/test-series/me@skip=0.json", """{"data":{"testSeries":[
            {"id":"pr-ts-1","name":"SSC CGL Series","freeTestCount":5,"paidTestCount":10,"icon":"//img/a.png","studentStats":{"testsAttempted":3}}]}}""")
        write("api/v1/test-series/me.json", """{"data":{"testSeries":[]}}""")
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(PririRiaActivity::class.java).setup().visible().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_fl)!!
        // Pulled to refresh, then scrolled for more before the page has come.
        val viewModel = androidx.lifecycle.ViewModelProvider(fragment).get(PririRiaViewModel::class.java)
        // refresh and reload are called one after the other, before any reply has come back, so
        // two loads overlap.
        viewModel.refresh()
        viewModel.reload()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.enrolled_tests_rv)
        val deadline = System.currentTimeMillis() + 20_000
        while (list.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // With one series on the server, the two overlapping loads must leave exactly one row.
        assertEquals(1, list.adapter!!.itemCount)
    }
}
