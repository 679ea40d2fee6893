/*
 * Reaches the global practice page the way the study tab does. A row is posted to the channel
 * registry with a plain host activity, whose shadow records the PracticeGlobalActivity it starts,
 * and the test builds that activity from the recorded intent. Courses come from a temporary folder
 * served by a local MockWebServer. One test leaves the folder empty to get the error state, and
 * the other writes one course and follows it to the practice screen.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.practice

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import channels.ChannelRegistry
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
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
import practice3.PracticeFragment
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PracticeGlobalActivityTest {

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
     * Both tests open the page through this method, so both go through the same channel path.
     */
    private fun open(): PracticeGlobalActivity {
        val app = RuntimeEnvironment.getApplication()
        // AppPrefs and AppContextHolder are initialised with the test application before any
        // activity is built.
        AppPrefs.init(app)
        AppContextHolder.init(app)
        // A bare Activity hosts the start. Its shadow records the intent started from it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The study tab's "go to old practice" row, through the study channel's collector.
        ChannelRegistry.post(Pair(host, GoToOldPracticeTitleWithSubtitle("Old practice", "")))
        // The collector runs on the main looper, so the looper is drained before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity
        // Builds the practice page from that exact intent, so any extras the collector added are
        // kept.
        return Robolectric.buildActivity(PracticeGlobalActivity::class.java, intent).setup().get()
    }

    @Test
    fun practiceCoursesThatFailToLoadShowTheErrorsMessageOverRetry() {
        // The folder holds no practice courses: the server answers 404.
        val error = open().findViewById<android.view.ViewGroup>(R.id.empty_state_error_container)
        // A hand-written poll: it sleeps 50 ms, then drains the looper, until the error view is
        // shown or 20 seconds pass.
        val deadline = System.currentTimeMillis() + 20_000
        while (!error.isShown && System.currentTimeMillis() < deadline) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // The message is read as the container's first child, so that child must stay a TextView.
        val (message, retry) = (error.getChildAt(0) as TextView) to error.findViewById<TextView>(R.id.retry)
        assertEquals(listOf("Something went wrong. Please try again.", "RETRY"), listOf(message.text.toString(), retry.text.toString()))
        // Retry must sit at or below the message's bottom, in the container's coordinates.
        assertTrue(error.isShown && message.width > 0 && retry.top >= message.bottom)
    }

    @Test
    fun theOldPracticeRowOpensThePracticeCoursesAndACourseOpensItsPractice() {
        // One course with _id c1. It is expected at adapter position 1 after a header, and c1 is
        // expected as the courseId extra.
        File(folder.root, "api/v1/practice/courses.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"curTime":"","data":{"courses":[{"_id":"c1","order":1,"isNew":false,"isLocked":false,
               "isPurchased":false,"text":"Quantitative Aptitude","logo":null,"slug":"quant"}]}}"""
        )
        val activity = open()

        assertEquals("Practice", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as PracticeFragment
        // The fragment in frameLayout must already be resumed once setup returns.
        assertTrue(page.isResumed)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val deadline = System.currentTimeMillis() + 20_000
        // Waits for two items, the header and the course.
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // UNSPECIFIED measure, then a fixed 1000 by 2000 px layout, so position 1 has a view
        // holder.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The header, then the course.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Quantitative Aptitude", row.findViewById<TextView>(R.id.exam_name).text.toString())

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val practice = shadowOf(activity).nextStartedActivity
        assertEquals(PracticeActivity::class.java.name, practice.component?.className)
        // The course's _id travels as the courseId string extra.
        assertEquals("c1", practice.getStringExtra("courseId"))
    }
}
