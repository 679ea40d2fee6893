/*
 * Checks that clicking the view-all text on a bound AllCoursesViewHolder row starts
 * AllSuggestedCoursesActivity, and that the activity lists the two course titles served from a
 * temporary folder. Before each test a MockWebServer is started with a DataFolderDispatcher over
 * the folder root, and its URL is put in the ServerAddress.SETTING system property. After each
 * test the property is cleared and the server shut down. The JSON file is written before any
 * activity is built, and the test then drives the main looper until the list has two children.
 */
package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.AllCoursesViewHolder
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.select.R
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
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class AllSuggestedCoursesActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // The server's root URL, with a trailing slash; stopStandIn clears it so it does not reach
        // tests run later in the same JVM.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun theSelectPagesViewAllRowOpensAllTheSuggestedCourses() {
        // The response file is written before any activity starts, and parentFile.mkdirs creates
        // the api/v1/courses folders under the temporary root.
        File(folder.root, "api/v1/courses/upcoming@isSkillCourse=false.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"suggestedCourse":[{"_id":"c1","titles":"SSC CGL Foundation"},
               {"_id":"c2","titles":"Bank PO Complete Course"}]}}"""
        )
        // A plain Activity serves only as the context the row is inflated in and as the place that
        // records the intent the click starts.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = AllCoursesViewHolder.create(LayoutInflater.from(from), FrameLayout(from))
        row.bind(false)
        row.itemView.findViewById<TextView>(R.id.viewAllTv).performClick()
        // nextStartedActivity is the intent the view-all click started, so the built activity
        // receives the same extras.
        val activity = Robolectric.buildActivity(AllSuggestedCoursesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.all_suggested_courses_rv)
        // Polls for up to 20 seconds. Each pass runs pending main-looper tasks, then sleeps 20 ms
        // so the response from the server's own thread can arrive. The loop stops once two rows
        // are laid out.
        val end = System.currentTimeMillis() + 20_000
        while (list.childCount < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Titles are read from the children in order, so they must follow the order of the JSON
        // array; if the deadline passed with fewer rows, the comparison fails.
        assertEquals(
            listOf("SSC CGL Foundation", "Bank PO Complete Course"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.courseTitleTv).text.toString() }
        )
    }
}
