/*
 * Checks the scholarship test detail page in Robolectric, with a MockWebServer serving JSON files
 * written into a temporary folder. The intent carries the test's id and name and the scholarship
 * id. The activity's fragment fills a RecyclerView with the test's header and the courses the
 * scholarship promotes. The tests poll the main looper until rows arrive, then either read every
 * TextView in order or touch a course card and check the intent it starts.
 */
package com.dornerio.tbapp.scholarship_module.scholarshipTest

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.scholarship_module.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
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
class ScholarshipTestDetailActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    /**
     * Runs before each test, so the activity's first requests reach this server.
     */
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

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Collects the text of every TextView depth-first in child order. Views that are not TextViews
     * and have no children add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun showsTheTestItWasOpenedForAndTheCoursesItsScholarshipPromotes() {
        // Two tests come back. Only t1 matches the test_id extra, and its title is the one
        // expected on the page.
        write("api/v2/scholarship-tests@scholarshipId=s1.json",
            """{"success":true,"curTime":"","message":"","data":{"tests":[{"id":"t0","title":"Another test"},{"id":"t1","title":"Banking scholarship test, 12 May"}]}}""")
        write("api/v1/scholarship/s1/promo.json", """{"success":true,"data":[{"_id":"c1","titles":"Banking Foundation"}]}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ScholarshipTestDetailActivity::class.java)
            .putExtra("test_id", "t1")
            .putExtra("test_name", "Scholarship Test 1")
            .putExtra("scholarship_id", "s1")
        // The test_name extra is shown as its own text on the page, apart from the server's title
        // for the test.
        val activity = Robolectric.buildActivity(ScholarshipTestDetailActivity::class.java, intent).setup().get()

        val page = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as RecyclerView
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s for at least four rows.
        while (page.adapter!!.itemCount < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Laid out at 1080 x 1920, so the rows get their views and texts before they are read.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 1080, 1920)

        // The empty texts are dropped, so the check covers only the visible wording and its order.
        assertEquals(
            listOf("Scholarship Test 1", "Banking scholarship test, 12 May", "Popular courses", "Banking Foundation"),
            page.texts().filter { it.isNotEmpty() }
        )
    }

    @Test
    fun aPromotedCourseTouchedOpensItsSellingPage() {
        write("api/v2/scholarship-tests@scholarshipId=s1.json",
            """{"success":true,"curTime":"","message":"","data":{"tests":[{"id":"t1","title":"SSC scholarship test"}]}}""")
        write("api/v1/scholarship/s1/promo.json",
            """{"success":true,"data":[{"_id":"c1","titles":"Banking Foundation"},{"_id":"c2","titles":"SSC CGL Complete Course"}]}""")
        // As TestSeriesValtaRaCollector starts the page for a scholarship test opened from Home.
        val intent = Intent(RuntimeEnvironment.getApplication(), ScholarshipTestDetailActivity::class.java)
            .putExtra("test_id", "t1").putExtra("test_name", "SSC scholarship test")
            .putExtra("scholarship_id", "s1").putExtra("fromScreen", "Live Tests")
        // visible() attaches the window, which the touch on the decor view and getLocationInWindow
        // below need.
        val activity = Robolectric.buildActivity(ScholarshipTestDetailActivity::class.java, intent).setup().visible().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as RecyclerView
        // Five rows or more means the promoted courses have been added.
        idleUntil { page.childCount >= 5 }
        // The card whose only text is the second course's title. single() fails if there is none
        // or more than one.
        val card = (0 until page.childCount).map { page.getChildAt(it) }.single { it.texts() == listOf("SSC CGL Complete Course") }
        val at = IntArray(2).also { card.getLocationInWindow(it) }
        // The card must have a size and end within the page's height, or the touch could miss it.
        assertTrue("card at ${at.toList()} ${card.width}x${card.height}", card.width > 0 && card.height > 0 && at[1] + card.height <= page.height)

        // The point is the card's middle in window coordinates, because the events go to the
        // window's decor view.
        val (x, y) = (at[0] + card.width / 2f) to (at[1] + card.height / 2f)
        val time = android.os.SystemClock.uptimeMillis()
        // Down and up share one timestamp, so they read as a tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
        // Waits until an activity has been started, using peek so the intent stays in the queue
        // for the next line.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(VelviRaActivity::class.java.name, opened?.component?.className)
        // The course id sent is the _id of the touched course, and "from" names this page.
        assertEquals("c2", opened.getStringExtra("course_id"))
        assertEquals("Scholarship Detail", opened.getStringExtra("from"))
    }

    /**
     * Polls for at most 20 s, idling the main looper and sleeping 20 ms between checks. On timeout
     * it returns without failing, and the caller's assertions then fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
