/*
 * Tests NextActivitiesScheduleFragment as a bottom sheet shown in an AppCompatActivity. The first
 * test triggers a video click through the sheet's PurchasedModuleListViewModel and checks the
 * started CourseVideoActivity intent. The second serves JSON files from a temporary folder through
 * MockWebServer and waits for the sheet to list an upcoming live class. It then taps that class
 * and opens the started CourseVideoActivity to read the start time it shows.
 */
package app.schedule

import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import server.DataFolderDispatcher
import server.Online
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import download3.ModuleTypeKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NextActivitiesScheduleFragmentTest {

    /** A free course's next video opens as a free course's: the sheet keeps the paid flag it was handed. */
    @Test
    fun aNextVideoOpensWithThePaidFlagTheSheetWasHanded() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The isDalteVia value handed to the sheet here is false. The assertions below expect the
        // same value in the started activity's is_dalte_via extra.
        val sheet = NextActivitiesScheduleFragment.newInstance(
            "video-1", "course-1", "from_lesson", null, "Maths", "Maths", null, false, isDalteVia = false
        )
        sheet.show(activity.supportFragmentManager, "NEXTFragment")
        shadowOf(Looper.getMainLooper()).idle()

        // The view model comes from the sheet's own ViewModelStore. Course and module ids are set
        // before clickTag changes, so that by the time the video type is posted the next video's
        // ids are already in place.
        val modules = ViewModelProvider(sheet)[PurchasedModuleListViewModel::class.java]
        modules.selvoLiaLiveData.courseId = "course-1"
        modules.selvoLiaLiveData.moduleId = "video-2"
        modules.clickTag.value = ModuleTypeKeys.getVideoType()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, next.component!!.className)
        assertEquals("video-2", next.getStringExtra("module_id"))
        // Reading with a default of true makes a missing extra fail the test, not just a wrong
        // value.
        assertFalse(next.getBooleanExtra("is_dalte_via", true))
    }

    /** A module page's next activities, as its Next button shows them: a tapped upcoming live class opens on when it starts. */
    @Test
    fun aTappedUpcomingLiveClassOpensItsPageOnItsStart() {
        // A fresh temporary folder holds the JSON responses the mock server hands out, one file
        // per request path.
        val folder = java.nio.file.Files.createTempDirectory("next").toFile()
        // Writes one response file and creates its parent directories first, since the paths are
        // nested.
        fun write(path: String, json: String) = java.io.File(folder, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // The curTime is 2026-12-15. The practice p1 became available on 2026-12-01, while the
        // live class l1 becomes available and starts on 2027-01-05, so l1 is an upcoming item.
        val sections = """{"success":true,"data":{"sections":[{"_id":"s1","name":"Algebra","modules":[
            {"id":"p1","name":"Ratio practice","type":"Practice","curTime":"2026-12-15T10:00:00Z","availableFrom":"2026-12-01T10:00:00Z"},
            {"id":"l1","name":"Ratio live","type":"Live Class","curTime":"2026-12-15T10:00:00Z","availableFrom":"2027-01-05T10:00:00Z","startTime":"2027-01-05T10:00:00Z"}]}]}}"""
        write("api/v2.2/products/c1/sections.json", sections)
        // The same sections body is served for a second request path, one that names section s1.
        write("api/v1/classes/c1/sections@sections=s1.json", sections)
        write("api/v2/products/c1/subjects.json", """{"success":true,"data":{"subjects":[]}}""")
        // Student id student-1 here matches the student saved into AppPrefs below.
        write("api/v2/class/c1/student/student-1.json", """{"success":true,"data":{"classes":{}}}""")
        write("api/v1/class/c1/entity/l1.json", """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"entity":{"_id":"l1",
            "type":"Live Class","name":"Ratio live","hasAccess":true,"startTime":"2027-01-05T10:00:00Z"}}}""")
        // The dispatcher answers requests from the temporary folder. The server's base URL is put
        // in the system property the app reads its server address from, and the finally block
        // clears that property and stops the server.
        val server = okhttp3.mockwebserver.MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(com.dornerio.tbapp.network.ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val app = org.robolectric.RuntimeEnvironment.getApplication()
            AppContextHolder.init(app)
            AppPrefs.init(app)
            // A saved token, valid for 3600, and a saved student are needed for the sheet's
            // requests to be made as a signed-in student.
            AppPrefs.saveServerToken("token", 3600)
            AppPrefs.saveStudent(com.dornerio.tbapp.models.misc.Student().apply { _id = "student-1" })
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // The sheet opens for practice p1 in course c1 and section s1, coming from the module
            // list.
            val sheet = NextActivitiesScheduleFragment.newInstance("p1", "c1", "from_module_list", "s1", "Maths", "Maths", "Algebra", false, isDalteVia = false)
            sheet.show(activity.supportFragmentManager, "NEXTFragment")
            // Idles the main looper in 20 ms steps until the condition holds or 20 seconds pass,
            // then asserts the condition so a timeout fails the test.
            fun idleUntil(done: () -> Boolean) {
                val end = System.currentTimeMillis() + 20_000
                while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
                org.junit.Assert.assertTrue(done())
            }
            // Searches the view tree depth-first and returns the first TextView whose text equals
            // the given string, or null if none does.
            fun find(v: android.view.View?, text: String): android.view.View? = when (v) {
                is android.widget.TextView -> v.takeIf { it.text.toString() == text }
                is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
                else -> null
            }
            idleUntil { find(sheet.dialog?.window?.decorView, "Ratio live") != null }
            // The title text itself may not be clickable, so this walks up from it through its
            // parents and clicks the first ancestor that has a click listener.
            generateSequence(find(sheet.dialog!!.window!!.decorView, "Ratio live")) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(CourseVideoActivity::class.java.name, next.component!!.className)
            // The started intent is used to build a real CourseVideoActivity, which then loads the
            // live class entity from the l1 file.
            val page = Robolectric.buildActivity(CourseVideoActivity::class.java, next).setup()
            val start = page.get().findViewById<android.widget.TextView>(com.dornerio.tbapp.R.id.status_tv)
            idleUntil { start.isShown }
            // The expected text is the startTime 2027-01-05T10:00:00Z shown as day, short month
            // and 12-hour time.
            assertEquals("Starts on 05 Jan, 10:00 AM", start.text.toString())
            // The activity is paused, stopped and destroyed so it does not keep running after the
            // test.
            page.pause().stop().destroy()
        } finally {
            System.clearProperty(com.dornerio.tbapp.network.ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
