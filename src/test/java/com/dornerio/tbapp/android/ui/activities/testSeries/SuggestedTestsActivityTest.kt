/*
 * Tests SuggestedTestsActivity against a MockWebServer whose dispatcher is given a temporary
 * folder, so the tests write the JSON they expect the page to receive as files in that folder. Two
 * flows are covered. In the first, the "view all" link of a your-exams title opens the page, the
 * list shows both series from the file, and a tapped row opens the sections page for that series.
 * In the second, a failed load shows the no-network state, then the error state, and each state's
 * retry moves the page on until the list fills. Each test runs between setup and teardown methods
 * that start the server, point ServerAddress.SETTING at it and later clear it. Waiting is done by
 * idleUntil, which drains the main looper until a view condition holds.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.testseries3.BaseTestSeriesModule
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsFragment
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.models.testSeries.explore.YourExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import testseries.viewholder.YourExamsTitleViewHolder

@RunWith(RobolectricTestRunner::class)
class SuggestedTestsActivityTest {

    /**
     * Gives each test a fresh folder, so a data file written by one test is never seen by another.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        // The system property is set to the server's base URL ending in "/" before any activity is
        // built in the test body, so every request the page makes goes to this server.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopStandIn() {
        // The property is JVM-wide, so it is cleared after every test, keeping a later test from
        // reaching a server that has been shut down.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    // The first page only: a further page (skip=2) is not in the folder.
    private fun writeSuggestedSeries() =
        File(folder.root, "api/v1/test-series/popular@skip=0.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"data":{"popularTestSeries":[{"id":"ts1","name":"SSC CGL Mock Series","paidTestCount":20,"freeTestCount":2},
               {"id":"ts2","name":"Bank PO Mock Series","paidTestCount":15,"freeTestCount":0}]}}"""
        )

    /**
     * Checks the condition, drains the main looper and sleeps 20 ms between checks so results
     * posted from other threads get handled, for about 1000 rounds at most. It never fails by
     * itself when 20 seconds pass; the assertions that follow report the timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Reads the series-name text of each attached child in child order. Only children that are
     * laid out count, so rows scrolled off the list would be missing.
     */
    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.test_series_name).text.toString() }

    @Test
    fun theYourExamViewAllShowsTheSuggestedSeriesAndATappedOneOpensItsSections() {
        Online.mark()
        writeSuggestedSeries()
        // The title view holder is inflated against a plain Activity, so the intent its view-all
        // click starts can be read from that activity's shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val title = YourExamsTitleViewHolder.create(LayoutInflater.from(host), FrameLayout(host))
        title.bind(YourExamsSectionTitleViewAllViewType(R.string.suggested_test_series), null)
        title.itemView.findViewById<View>(R.id.view_all_tv).performClick()
        // Each nextStartedActivity call takes the intent off the queue. The elvis keeps the first
        // one found, whether it was started at once or only after an idle round.
        var intent = shadowOf(host).nextStartedActivity
        idleUntil { intent = intent ?: shadowOf(host).nextStartedActivity; intent != null }
        val activity = Robolectric.buildActivity(SuggestedTestsActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.suggested_tests_rv)
        // Both series in the file, ts1 then ts2, must be attached before the names are compared in
        // order.
        idleUntil { list.childCount == 2 }
        assertEquals("Suggested test series", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        assertEquals(listOf("SSC CGL Mock Series", "Bank PO Mock Series"), names(list))

        // The second child is the Bank PO row, so the sections bundle must carry "ts2", as the
        // last assertion checks.
        list.getChildAt(1).performClick()
        var opened = shadowOf(activity).nextStartedActivity
        idleUntil { opened = opened ?: shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(TestSeriesSectionsActivity::class.java.name, opened!!.component!!.className)
        assertEquals("ts2", opened!!.getParcelableExtra<TestSeriesSectionsBundle>(TestSeriesSectionsFragment.bundleKey)!!.testSeriesId)
    }

    @Test
    fun aFailedLoadShowsTheNoNetworkOrErrorStateAndRetryLoadsTheSeries() {
        // Built with no intent, no Online.mark call and no data file, the first load must end in
        // the no-network container while the error container stays hidden.
        val activity = Robolectric.buildActivity(SuggestedTestsActivity::class.java).setup().get()
        val noNetwork = activity.findViewById<View>(R.id.empty_state_no_network_container)
        val error = activity.findViewById<View>(R.id.empty_state_error_container)
        idleUntil { noNetwork.visibility == View.VISIBLE }
        assertEquals(View.GONE, error.visibility)

        // After Online.mark, a retry with still no file must switch to the error container and
        // hide the no-network one.
        Online.mark()
        noNetwork.findViewById<View>(R.id.retry).performClick()
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.GONE, noNetwork.visibility)

        // Once the file exists, the error container's own retry must load both series and hide the
        // error.
        writeSuggestedSeries()
        error.findViewById<View>(R.id.retry).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.suggested_tests_rv)
        idleUntil { list.childCount == 2 }
        assertEquals(View.GONE, error.visibility)
        assertEquals(listOf("SSC CGL Mock Series", "Bank PO Mock Series"), names(list))
    }
}
