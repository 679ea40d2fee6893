/*
 * Drives course resource screens against a MockWebServer whose replies are JSON files written into
 * a temporary folder. Setup publishes the server URL under ServerAddress.SETTING, calls
 * Online.mark() and initialises the app holders. It also stores a server token and a student and
 * writes that student's class file. Each test writes its endpoint files before opening any screen.
 * The notes list is reached through open(); module pages are launched with SyviRixActivity.start
 * and built from the opener's next started Intent.
 */
package jo

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.courseresource.CourseResourceFilterSheet
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import bm.LegacyHolderChannel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseResource.ui.activity.CourseResourceActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.courseResource.ResourceEnum
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAddress
import kotlinx.coroutines.runBlocking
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
class CourseResourceFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // A token and a student with id student-1 are stored before any screen opens; the class
        // file below is written under that same id.
        AppPrefs.saveServerToken("test-token", 86_400)
        AppPrefs.saveStudent(Student().apply { _id = "student-1"; name = "Asha" })
        // Course c1's class reply for student-1, with an empty classes object.
        write("api/v2/class/c1/student/student-1.json", """{"data":{"classes":{}}}""")
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Writes json to a path under the folder root, creating any missing parent folders first.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Builds a sections reply with one section s1 named Linear algebra, whose modules are the
     * given id and name pairs, each of type Notes. For example, sections("m1" to "Matrices notes")
     * yields modules [{"id":"m1","name":"Matrices notes","type":"Notes"}], and sections() yields
     * an empty modules array.
     */
    private fun sections(vararg notes: Pair<String, String>) =
        """{"success":true,"data":{"sections":[{"_id":"s1","name":"Linear algebra","modules":[""" +
            notes.joinToString(",") { """{"id":"${it.first}","name":"${it.second}","type":"Notes"}""" } + "]}]}}"

    /**
     * Each round runs the main-looper tasks already due and sleeps 20 ms, for up to 20 seconds. On
     * timeout it returns without failing and leaves the failure to the assertion after it.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Collects the text of every TextView under the view, depth first; other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A course dashboard's notes tile, through the router that the application collects. */
    private fun open(): Pair<CourseResourceActivity, CourseResourceFragment> {
        // A bare activity acts as the sender, whose started Intent is read back through its
        // shadow.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        // runBlocking returns only once send has completed.
        runBlocking {
            LegacyHolderChannel.getChannel()
                .send(opener to ResourceEntityModel(ResourceEnum.Notes, "c1", "Algebra", 0, 0, 0))
        }
        // Runs the main-looper work queued by the send, so by the next line opener has started the
        // resource activity.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(CourseResourceActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless the activity holds exactly one fragment, and the cast
        // requires it to be a CourseResourceFragment.
        return activity to activity.supportFragmentManager.fragments.single() as CourseResourceFragment
    }

    @Test
    fun aCoursesNotesShowAndATappedOneOpensItsModule() {
        // Two notes modules served for course c1 under the Notes type filter.
        write("api/v2.2/products/c1/sections@moduleTypes=Notes.json", sections("m1" to "Matrices notes", "m2" to "Vectors notes"))
        val (activity, page) = open()
        val list = page.requireView().findViewById<RecyclerView>(R.id.course_resource_rv)
        // Waits until both rows exist as child views, because the texts and the click below are
        // read from children.
        idleUntil { list.childCount >= 2 }

        assertEquals(View.VISIBLE, list.visibility)
        // Only texts ending in "notes" are kept, which drops any other text in the list.
        assertEquals(listOf("Matrices notes", "Vectors notes"), texts(list).filter { it.endsWith("notes") })
        // The second row is Vectors notes, so the module opened must be m2.
        list.getChildAt(1).findViewById<View>(R.id.module_self_expand_clickable_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The module page is started from the course resource activity, so that activity's shadow
        // holds the Intent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(SyviRixActivity::class.java.name, opened.component!!.className)
        assertEquals("m2", opened.getStringExtra("MODULE_ID"))
        assertEquals("Notes", opened.getStringExtra("MODULE_TYPE"))
        assertEquals("c1", opened.getStringExtra("COURSE_ID"))
    }

    @Test
    fun theAttemptedFilterAsksForAttemptedNotesAndShowsTheEmptyLineWhenThereAreNone() {
        // The unfiltered reply has one module. The filtered file differs only by filters=attempted
        // and has no modules, so the empty state appears only if the filter reaches the request.
        write("api/v2.2/products/c1/sections@moduleTypes=Notes.json", sections("m1" to "Matrices notes"))
        write("api/v2.2/products/c1/sections@filters=attempted&moduleTypes=Notes.json", sections())
        val (_, page) = open()
        val view = page.requireView()
        val list = view.findViewById<RecyclerView>(R.id.course_resource_rv)
        // The first load must finish before filtering, so the later empty state comes from the
        // filtered reply.
        idleUntil { list.childCount == 1 }

        view.findViewById<View>(R.id.filter_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet sits on the fragment's child manager under this tag; the cast fails the test
        // if it is missing.
        val sheet = page.childFragmentManager.findFragmentByTag("CourseResourceFilterSheet") as CourseResourceFilterSheet
        sheet.binding.attemptedOption.performClick()
        val noData = view.findViewById<View>(R.id.no_data_layout)
        // Waits for the empty-state layout, which shows only after the filtered reply is handled.
        idleUntil { noData.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, noData.visibility)
        assertEquals(View.GONE, list.visibility)
        // The empty layout must hold the app's no-data string, not just be visible.
        assertTrue(texts(noData).contains(page.getString(R.string.course_resource_no_data)))
    }

    /** A released practice, started on its module page as the module lists start it (openModule). */
    @Test
    fun aReleasedPracticeOpensOnItsModulePageWithItsActionEnabled() {
        // An accessible practice with 10 questions whose availableFrom time has already passed.
        write("api/v1/class/c1/entity/p1.json", """{"success":true,"data":{"entity":{"_id":"p1","name":"Matrices practice",
            "type":"Practice","hasAccess":true,"qCount":10,"availableFrom":"2024-12-01T10:00:00.000Z"}}}""")
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The section name and id passed here match the section the sections helper builds.
        SyviRixActivity.start(opener, "Practice", "p1", "c1", "from_module_list", "Linear algebra", "s1", "Algebra")
        val module = Robolectric.buildActivity(SyviRixActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        // The name view may be absent or empty until the entity arrives, hence the safe calls.
        idleUntil { module.findViewById<TextView>(R.id.practice_name_tv)?.text?.isNotEmpty() == true }

        assertEquals("Matrices practice", module.findViewById<TextView>(R.id.practice_name_tv).text.toString())
        val cta = module.findViewById<TextView>(R.id.module_cta_btn)
        // Width above zero shows the button was laid out, not only present and enabled.
        assertTrue(cta.isShown && cta.isEnabled && cta.width > 0 && cta.text.isNotEmpty())
        // With the availability time passed, the available-from line stays hidden.
        assertEquals(View.GONE, module.findViewById<View>(R.id.available_from_tv).visibility)
    }

    /** A practice and a test not yet started (all counts 0), opened as the module lists open them, show their cards and start buttons, which open them. */
    @Test
    fun anUnstartedPracticeOrTestShowsItsStartButton() {
        // The literal opens with four quotes: three start the raw string and the fourth begins the
        // key. So zero is the member "draroTo" with every counter set to "0", spliced into each
        // entity below.
        val zero = """"draroTo":{"timeTaken":"0","correct":"0","incorrect":"0","totalStudents":"0","rank":"0","accuracy":"0","marks":"0","totalMarks":"0","partial":"0","speed":"0","skipped":"0"}"""
        write("api/v1/class/c1/entity/p1.json", """{"success":true,"data":{"entity":{"_id":"p1","name":"Matrices practice",
            "type":"Practice","hasAccess":true,"qCount":10,"availableFrom":"2024-12-01T10:00:00.000Z",$zero}}}""")
        write("api/v1/class/c1/entity/t1.json", """{"success":true,"data":{"entity":{"_id":"t1","name":"Matrices test",
            "type":"Test","hasAccess":true,"qCount":10,"maxM":20,"availableFrom":"2024-12-01T10:00:00.000Z",$zero}}}""")
        // Each row is a List<Any> destructured into type, id, name view id and expected button
        // label, hence the casts where they are used.
        for ((type, id, card, start) in listOf(
            listOf("Practice", "p1", R.id.practice_name_tv, "Start"), listOf("Test", "t1", R.id.test_name_tv, "Start test"))) {
            // A new opener and page for each row, so the practice run leaves nothing behind for
            // the test run.
            val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
            SyviRixActivity.start(opener, type as String, id as String, "c1", "from_module_list", "Linear algebra", "s1", "Algebra")
            val page = Robolectric.buildActivity(SyviRixActivity::class.java, shadowOf(opener).nextStartedActivity).setup()
            val module = page.get()
            val cta = module.findViewById<TextView>(R.id.module_cta_btn)
            // cta may be null until the page holds it; waits until it shows the label expected for
            // this type.
            idleUntil { cta?.isShown == true && cta.text.toString() == start }
            val name = module.findViewById<TextView>(card as Int)
            assertTrue(name.text.toString(), name.isShown && name.text.startsWith("Matrices") && name.width > 0)
            assertEquals(start, cta.text.toString())
            assertTrue(cta.isShown && cta.isEnabled && cta.width > 0)
            cta.performClick()
            // The next screen may start only after more main-looper work, so the test waits for a
            // started Intent before taking it.
            idleUntil { shadowOf(module).peekNextStartedActivity() != null }
            val opened = shadowOf(module).nextStartedActivity
            // Start opens the practice's questions, or the test's page, for this module.
            if (type == "Practice") {
                assertEquals(com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity::class.java.name, opened!!.component!!.className)
                assertEquals("p1", opened.getParcelableExtra<com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle>("course_practice_bundle")!!.moduleId)
            } else {
                assertEquals(com.dornerio.tbapp.test.TestQuestionsActivity::class.java.name, opened!!.component!!.className)
                assertEquals("t1", opened.getStringExtra("test_id"))
            }
            // The page is destroyed before the next row, so only one module page is alive at a
            // time.
            page.pause().stop().destroy()
        }
    }
}
