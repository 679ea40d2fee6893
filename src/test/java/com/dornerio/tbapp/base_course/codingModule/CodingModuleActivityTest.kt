/*
 * Tests CodingModuleActivity against a MockWebServer that is given a temporary folder. open starts
 * the activity through its start helper and polls while the progress bar is visible. When the
 * module JSON exists, the page shows its description and subtitle, and the open button starts
 * WebViewActivity with the problem URL in https form. With no file, the page shows the error text,
 * keeps the name passed to start as its title, and hides the open button.
 */
package com.dornerio.tbapp.base_course.codingModule

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.network.ServerAddress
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CodingModuleActivityTest {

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
     * The loop stops once the progress bar is no longer VISIBLE or after 20 seconds, and callers
     * read views right after that.
     */
    private fun open(): CodingModuleActivity {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The course and module ids passed here, "course-1" and "module-1", make up the request
        // path of the file written in the first test.
        CodingModuleActivity.start(caller, "course-1", "module-1", "lesson-1", "Reverse a list", "Python basics")
        val activity = Robolectric.buildActivity(CodingModuleActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val progress = activity.findViewById<View>(R.id.progress_bar)
        val end = System.currentTimeMillis() + 20_000
        while (progress.visibility == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun aLessonsCodingProblemShowsItsModuleAndOpensThePageItIsSolvedOn() {
        // The path api/v1/class/course-1/entity/module-1 combines the course and module ids given
        // to start.
        File(folder.root, "api/v1/class/course-1/entity/module-1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"entity":{"_id":"module-1","name":"Reverse a list",
               "description":"Write a function that reverses a list in place.","url":"code.example/problems/1"},
               "basicClassInfo":{"titles":"Python basics"}}}"""
        )
        val activity = open()

        assertEquals("Write a function that reverses a list in place.", activity.findViewById<TextView>(R.id.description_tv).text.toString())
        assertEquals("Python basics", activity.findViewById<TextView>(R.id.toolbar_sub_title).text.toString())
        activity.findViewById<View>(R.id.open_problem_btn).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://code.example/problems/1", page.getStringExtra("URL"))
    }

    @Test
    fun aProblemThatCannotLoadKeepsItsNameAndSaysSo() {
        // No file is written here, so the load gets no module data.
        val activity = open()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_tv).visibility)
        // The title must still be "Reverse a list", the name passed to start, because no data
        // arrived to replace it.
        assertEquals("Reverse a list", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.open_problem_btn).visibility)
    }
}
