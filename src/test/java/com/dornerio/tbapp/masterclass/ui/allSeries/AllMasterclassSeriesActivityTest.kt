/*
 * Drives the all-series page end to end. The test writes JSON answers into a temporary folder, and
 * a MockWebServer dispatches requests from that folder. The app is pointed at this server through
 * a system property. The page is opened the way a caller would open it, and the test waits until
 * both past-class cards are laid out. It then taps the centre of each card with real touch events
 * and checks that CourseVideoActivity is started with the lesson, series and module ids. The setup
 * order matters: the server starts and the property is set before any screen reads the address.
 */
package com.dornerio.tbapp.masterclass.ui.allSeries

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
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
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AllMasterclassSeriesActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * A new server is built for each test instance, so each test gets its own port and its own
     * dispatcher.
     */
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // The address ends in "/" because url("/") is used, so request paths are resolved against
        // the server root.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        // The property is cleared before shutdown so no later test reaches a server that has
        // stopped.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Creates any missing parent folders first, so nested API paths can be written in one call.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Polls for up to 20 seconds. Each round advances the paused main looper by 100 ms of
     * simulated time, so posted UI work and delays run. It then sleeps 20 ms of real time so
     * background network threads can deliver.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The condition is checked once more after the loop, so a timeout fails with the given
        // message instead of letting later steps run on a half-loaded screen.
        assertTrue(what, condition())
    }

    @Test
    fun aPastClassCardOpensItsClassWithOrWithoutARecordedModule() {
        write("api/v1/mclass-series/super-groups.json", """{"success":true,"data":{"superGroups":[{"_id":"sg1","name":"Quant"},{"_id":"sg2","name":"Reasoning"}]}}""")
        // The unfiltered lessons answer is empty, so any card that appears must come from the
        // past-lessons file written next.
        write("api/v1/mclass-series/lessons.json", """{"success":true,"data":{"lessons":[]}}""")
        write("api/v1/mclass-series/lessons@lessonType=past.json", """{"success":true,"data":{"lessons":[
            {"_id":"l1","mcSeriesId":"mc1","mcSeriesName":"Quant Marathon","properties":{"name":"Time and Work Basics","startTime":"2024-05-10T10:00:00Z"}},
            {"_id":"l2","mcSeriesId":"mc1","mcSeriesName":"Quant Marathon","moduleIDIfExists":"m2","properties":{"name":"Pipes and Cisterns","startTime":"2024-05-11T10:00:00Z"}}]}}""")
        val app = RuntimeEnvironment.getApplication()
        // Prefs, app context and the online flag are set before the activity is built, because the
        // page reads them while it is created.
        AppPrefs.init(app)
        AppContextHolder.init(app)
        Online.mark()
        // As the exam page's "view all" opens it, for the exam's super group.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AllMasterclassSeriesActivity.start(caller, "sg1")
        // The intent that start() recorded on the caller is replayed into a real
        // AllMasterclassSeriesActivity. visible() attaches the window so the cards get sizes and
        // positions.
        val page = Robolectric.buildActivity(AllMasterclassSeriesActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible().get()
        val list = page.binding.recyclerLesson
        // Looks only at children the RecyclerView has currently laid out, and returns null until a
        // card with that exact title is bound.
        fun card(title: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(com.dornerio.tbapp.masterclass.R.id.tv_title)?.text == title }
        waitFor("the past classes show") { card("Time and Work Basics") != null && card("Pipes and Cisterns") != null }

        // A finger on each card's centre opens its class's video page, the class under its series.
        listOf("Time and Work Basics" to listOf("l1", "mc1", ""), "Pipes and Cisterns" to listOf("l2", "mc1", "m2")).forEach { (title, extras) ->
            val view = card(title)!!
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // The card must have a size and end inside the decor view. Otherwise a tap at its
            // centre could fall outside the window and hit nothing.
            assertTrue(view.width > 0 && view.height > 0 && at[1] + view.height <= page.window.decorView.height)
            // The touch goes through the decor view, 10 ms from down to up, and lands at the card
            // centre. For example, a card at (0, 300) that is 1080×200 is tapped at (540, 400).
            // This exercises the real click path rather than calling performClick.
            page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
            page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
            var opened: Intent? = null
            // nextStartedActivity removes the intent it returns, so the first non-null result is
            // kept rather than asked for again.
            waitFor("$title opens") { opened = opened ?: shadowOf(page).nextStartedActivity; opened != null }
            assertEquals(CourseVideoActivity::class.java.name, opened!!.component!!.className)
            // The first lesson has no moduleIDIfExists, so the module_id extra is expected to be
            // empty. The second carries m2.
            assertEquals(extras, listOf("lesson_id", "parent_id", "module_id").map { opened!!.getStringExtra(it) })
        }
    }
}
