/*
 * Exercises the attempted-tests screen against a MockWebServer that answers from JSON files
 * written into a temporary folder. open reaches the screen the way the app does: it emits a
 * navigation triple through BaseTestSeriesModule, waits for the resulting intent on a bare host,
 * then builds and shows the activity from it. waitFor is the shared polling helper, advancing the
 * main looper in 100 ms steps for up to 20 seconds until a value appears. The tests cover the
 * error state with no data, the two-test list with its paging request, and the status-dependent
 * button that opens either the analysis or the question screen.
 */
package com.dornerio.tbapp.android.ui.activities.jallaRix

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.testseries.TestSeriesSectionItemHolder
import app.testseries3.BaseTestSeriesModule
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.jallaRix.fragments.JallaRixFragment
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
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
import org.robolectric.annotation.Config
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AttemptedTestActivityTest {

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

    /**
     * Creates the parent folders first so nested request paths can be written.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Returns the first non-null value, or null at the deadline, so callers either assert on it or
     * use !! to fail.
     */
    private fun <T> waitFor(get: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 20_000
        var value = get()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            // idleFor also moves the paused looper's clock ahead, so work posted with a delay of
            // up to 100 ms gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value = get()
        }
        return value
    }

    private fun open(): AttemptedTestActivity {
        val app = RuntimeEnvironment.getApplication()
        // Both holders are initialised before any activity is built.
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the test series explore page's "Attempted" tile sends it; the application's collector opens it.
        BaseTestSeriesModule.emitTriple(
            Triple(host, Triple(false, "", ""), BaseTestSeriesModule.NavigationTarget.START_ATTEMPTED_TEST_ACTIVITY)
        )
        // The collector opens the screen asynchronously, so the intent is polled for rather than
        // read at once.
        val intent = waitFor { shadowOf(host).nextStartedActivity }
        // visible() attaches the window so views get sizes, which the width and position checks
        // need.
        return Robolectric.buildActivity(AttemptedTestActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun attemptedTestsThatFailToLoadShowTheErrorsMessageOverRetry() {
        // The folder holds no attempted tests: the server answers 404.
        val error = open().findViewById<android.view.ViewGroup>(R.id.empty_state_error_container)
        // Waits until the container is actually on screen, not just present.
        waitFor { error.takeIf { it.isShown } }
        // The message is taken as the container's first child; retry is found by id.
        val (message, retry) = (error.getChildAt(0) as android.widget.TextView) to error.findViewById<android.widget.TextView>(R.id.retry)
        assertEquals(listOf("Something went wrong. Please try again.", "RETRY"), listOf(message.text.toString(), retry.text.toString()))
        // retry.top >= message.bottom means the button sits below the text rather than over it.
        assertTrue(message.isShown && message.width > 0 && retry.top >= message.bottom)
    }

    @Test
    fun theTestSeriesAttemptedTileListsEachAttemptedTestOnceAndATapOpensIt() {
        // The first page, requested with skip=0, holds the two tests.
        write("api/v2/tests/attempted@skip=0.json",
            """{"success":true,"message":"","curTime":"2024-03-05T10:00:00Z","data":{"tests":[
               {"id":"att-1","title":"SSC CGL Mock 1","questionCount":100,"duration":60,"languages":["English","Hindi"]},
               {"id":"att-2","title":"Bank PO Mock 2","questionCount":80,"duration":45}]}}""")
        // An empty list answers the follow-up request, which ends the paging.
        write("api/v2/tests/attempted.json", """{"success":true,"message":"","curTime":"","data":{"tests":[]}}""")
        val activity = open()

        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as JallaRixFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        waitFor { list.findViewHolderForAdapterPosition(1) }
        // The list asks for the page after the two it shows, which holds none.
        waitFor { server.requestCount.takeIf { it >= 2 } }
        // One more second of looper time lets the second response be applied before rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Two items means the empty follow-up page added no rows and no test was listed twice.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.empty_state).visibility)
        val first = list.findViewHolderForAdapterPosition(0) as TestSeriesSectionItemHolder
        val second = list.findViewHolderForAdapterPosition(1) as TestSeriesSectionItemHolder
        assertEquals("SSC CGL Mock 1", first.binding.testTitleText.text.toString())
        // Built from questionCount 100 and duration 60; the languages below are joined with a
        // comma and a space.
        assertEquals("100 Qs • 60 mins", first.binding.testInfoText.text.toString())
        assertEquals("English, Hindi", first.binding.languageInfoText.text.toString())
        assertEquals("Bank PO Mock 2", second.binding.testTitleText.text.toString())
        // Readable: the title and the figures stand one under the other, and a row is shorter than the list.
        assertTrue(first.binding.testInfoText.top >= first.binding.testTitleText.bottom)
        // The height must be at least 1 and less than the list's height.
        assertTrue(first.itemView.height in 1 until list.height)

        first.itemView.performClick()
        // Clicking the row opens the test by its id under the test_id extra.
        val opened = waitFor { shadowOf(activity).nextStartedActivity }!!
        assertEquals(TestQuestionsActivity::class.java.name, opened.component?.className)
        assertEquals("att-1", opened.getStringExtra("test_id"))
    }

    @Test
    @Config(qualifiers = "h800dp") // both rows' buttons in view
    fun aCompletedTestOpensItsAnalysisAndAResumableOneResumes() {
        write("api/v2/tests/attempted@skip=0.json",
            """{"success":true,"message":"","curTime":"2024-03-05T10:00:00Z","data":{"tests":[
               {"id":"att-1","title":"SSC CGL Mock 1","status":"completed"},
               {"id":"att-2","title":"Bank PO Mock 2","status":"resumable"}]}}""")
        write("api/v2/tests/attempted.json", """{"success":true,"message":"","curTime":"","data":{"tests":[]}}""")
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { list.findViewHolderForAdapterPosition(1) }
        waitFor { server.requestCount.takeIf { it >= 2 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val (first, second) = (0..1).map { list.findViewHolderForAdapterPosition(it) as TestSeriesSectionItemHolder }
        val buttons = listOf(first, second).map { it.binding.startTestButton }
        // The label follows status: completed gives Analysis, resumable gives Resume test.
        assertEquals(listOf("Analysis", "Resume test"), buttons.map { it.text.toString() })
        val root = activity.window.decorView
        buttons.forEach {
            val at = IntArray(2).also { xy -> it.getLocationInWindow(xy) }
            // Each button must be shown, have a width and end inside the decor view, so a real tap
            // can reach it.
            assertTrue(it.isShown && it.width > 0 && at[0] + it.width <= root.width && at[1] + it.height <= root.height)
        }
        assertTrue(second.itemView.top >= first.itemView.bottom)

        // Taps go through the decor view as a down and up pair at the button's center, so hit
        // testing decides which view gets them; a 200 by 96 button at x 40, y 900 is tapped at
        // 140, 948.
        val opened = buttons.map { button ->
            val at = IntArray(2).also { button.getLocationInWindow(it) }
            val (x, y) = (at[0] + button.width / 2f) to (at[1] + button.height / 2f)
            // obtain takes down time, event time, action, x, y and meta state; the up comes 10 ms
            // after the down.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
            waitFor { shadowOf(activity).nextStartedActivity }!!
        }
        // A completed test opens TestAnalysis2Activity with key_test_id, while a resumable one
        // opens TestQuestionsActivity with test_id.
        assertEquals(TestAnalysis2Activity::class.java.name to "att-1", opened[0].component?.className to opened[0].getStringExtra("key_test_id"))
        assertEquals(TestQuestionsActivity::class.java.name to "att-2", opened[1].component?.className to opened[1].getStringExtra("test_id"))
    }
}
