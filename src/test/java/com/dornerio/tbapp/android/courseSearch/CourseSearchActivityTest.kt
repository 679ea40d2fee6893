/*
 * Drives CourseSearchActivity end to end against a local MockWebServer whose dispatcher is built
 * on a per-test temporary folder, so each test writes the JSON answers it needs before acting.
 * Each test logs a student in through AppPrefs, calls CourseSearchActivity.start on a plain
 * activity, and builds the real screen from the Intent that Robolectric recorded, so the extras
 * written by start() are the ones under test. Queries are submitted through the SearchView.
 * idleUntil alternates main-looper idling with short sleeps so network results land before views
 * are read. The third test follows a tapped result through the module page into the practice
 * screen.
 */
package com.dornerio.tbapp.android.courseSearch

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import server.Online
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import org.junit.Assert.assertEquals

/** The search inside an enrolled course, opened as the course page's search opens it. */
@RunWith(RobolectricTestRunner::class)
class CourseSearchActivityTest {

    @get:Rule val folder = TemporaryFolder()
    private val server = MockWebServer()

    /**
     * The dispatcher must be set before start(). The property is set only once the server has a
     * URL, and it points the app's requests at this server for the whole test.
     */
    @Before fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    /**
     * Clears the JVM-wide property before shutting down, so a later test in the same process never
     * sees the address of a server that is gone.
     */
    @After fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Creates any missing parent directories and then overwrites the file, so writing the same
     * path twice replaces the earlier answer.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Collects the text of every visible TextView under view, depth first in child order. isShown
     * is false when the view or any ancestor is hidden, so a hidden container drops its whole
     * subtree. Buttons and the SearchView's edit field are TextViews too, so their texts are
     * included.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns when condition holds or after 20 seconds, without failing; the assertion after each
     * call reports a timeout. idle() runs the main-looper tasks already due, and the 20 ms sleep
     * gives network threads time to post their results between passes.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSearchShowsTheCoursesMatchingModulesAndAnUnmatchedOneShowsNoResults() {
        // Two sections with four modules. Three names contain "percentage" (m1, m3 and m4, spread
        // across both sections) and one, Ratio basics, does not, so the search must gather matches
        // from every section and leave the other out.
        write("api/v1/classes/c1/sections.json", """{"success":true,"data":{"sections":[
            {"id":"s1","name":"Arithmetic","modules":[{"id":"m1","name":"Percentage basics","type":"Video"},{"id":"m2","name":"Ratio basics","type":"Video"}]},
            {"id":"s2","name":"Revision","modules":[{"id":"m3","name":"Percentage notes","type":"Notes"},{"id":"m4","name":"Percentage tricks","type":"Video"}]}]}}""")
        write("api/v2/class/c1/student/student-1.json", """{"success":true,"data":{"classes":{}}}""")
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the INTERNET capability, so ConnectivityManager reports a
        // connected network to code that checks before calling the server.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Both holders are set up, and a token and a student with id student-1 are saved, before
        // any activity starts; the student id matches the file path written above.
        AppContextHolder.init(context)
        AppPrefs.init(context)
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        // As the course page's search opens it.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start() does not launch the target under Robolectric. It records the Intent on the plain
        // activity, and the next builder takes it back with nextStartedActivity.
        CourseSearchActivity.start(from, CourseSearchBundle().apply {
            courseId = "c1"
            moduleListBundle = ModuleListBundle("", "c1", "", false, true, 0, null, "", false, "", true)
        })
        val activity = Robolectric.buildActivity(CourseSearchActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val search = activity.findViewById<SearchView>(R.id.search_view)
        val root = activity.window.decorView

        // Passing true submits the query, as pressing search on the keyboard would, rather than
        // only filling the field.
        search.setQuery("percentage", true)
        idleUntil { texts(root).containsAll(listOf("Percentage basics", "Percentage notes", "Percentage tricks")) }
        // containsAll ignores order and extra texts such as section names; the message dumps every
        // visible text when the check fails.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Percentage basics", "Percentage notes", "Percentage tricks")))
        assertFalse("Ratio basics" in texts(root))

        // A second submission on the same screen, with a term that no module name contains.
        search.setQuery("zzzz", true)
        idleUntil { texts(root).any { "zzzz" in it } }
        // The term is quoted once.
        assertTrue(texts(root).toString(), "No results found for \"zzzz\"" in texts(root))
    }

    /** A search the server fails shows the error screen; its retry asks again and shows the found modules. */
    @Test
    fun theRetryOfAFailedSearchSearchesAgain() {
        // No sections file is written before the first search; the test relies on that request
        // failing so that the error screen shows.
        write("api/v2/class/c1/student/student-1.json", """{"success":true,"data":{"classes":{}}}""")
        val context = RuntimeEnvironment.getApplication()
        Online.mark()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseSearchActivity.start(from, CourseSearchBundle().apply {
            courseId = "c1"
            moduleListBundle = ModuleListBundle("", "c1", "", false, true, 0, null, "", false, "", true)
        })
        val activity = Robolectric.buildActivity(CourseSearchActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        activity.findViewById<SearchView>(R.id.search_view).setQuery("percentage", true)
        // This id belongs to the com.dornerio.tbapp.ui resource class; the retry button inside the
        // container is looked up with the app's R.id.retry.
        val error = root.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        idleUntil { error.isShown }
        assertTrue(error.isShown)

        // The sections file is written only after the error has shown and before the retry, so the
        // retried request is the first one that can find it.
        write("api/v1/classes/c1/sections.json", """{"success":true,"data":{"sections":[{"id":"s1","name":"Arithmetic","modules":[{"id":"m1","name":"Percentage basics","type":"Video"}]}]}}""")
        error.findViewById<View>(R.id.retry).performClick()
        idleUntil { "Percentage basics" in texts(root) }
        assertTrue(texts(root).toString(), "Percentage basics" in texts(root))
        // Success must also hide the error container, not only draw the list under it.
        assertFalse(error.isShown)
    }

    /** A found video, tapped, opens its video page; a found practice opens its module page, whose Start opens the practice on its first question. */
    @Test
    fun aFoundVideoOpensItsVideoPageAndAFoundPracticeItsStart() {
        // One Video module and one Practice module, both matching "percentage"; their type decides
        // which screen a tap opens.
        write("api/v1/classes/c1/sections.json", """{"success":true,"data":{"sections":[{"id":"s1","name":"Arithmetic","modules":[
            {"id":"m1","name":"Percentage basics","type":"Video"},{"id":"p1","name":"Percentage practice","type":"Practice"}]}]}}""")
        write("api/v2/class/c1/student/student-1.json", """{"success":true,"data":{"classes":{}}}""")
        // Written before any screen opens, so it is in place when the practice's module page
        // loads.
        write("api/v1/class/c1/entity/p1.json", """{"success":true,"data":{"entity":{"_id":"p1","name":"Percentage practice","type":"Practice",
            "hasAccess":true,"qCount":10,"availableFrom":"2024-12-01T10:00:00.000Z","draroTo":{"timeTaken":"0","correct":"0","incorrect":"0",
            "totalStudents":"0","rank":"0","accuracy":"0","marks":"0","totalMarks":"0","partial":"0","speed":"0","skipped":"0"}}}}""")
        val context = RuntimeEnvironment.getApplication()
        Online.mark()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseSearchActivity.start(from, CourseSearchBundle().apply {
            courseId = "c1"
            moduleListBundle = ModuleListBundle("", "c1", "", false, true, 0, null, "", false, "", true)
        })
        // The controller is kept, not just the activity, so that the search screen can be torn
        // down at the end.
        val search = Robolectric.buildActivity(CourseSearchActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val activity = search.get()
        activity.findViewById<SearchView>(R.id.search_view).setQuery("percentage", true)
        val root = activity.window.decorView
        idleUntil { texts(root).containsAll(listOf("Percentage basics", "Percentage practice")) }

        // A finger on the found module's title.
        fun tap(title: String): android.content.Intent {
            // Walks the view tree level by level: each level holds the children of every ViewGroup
            // in the level before, and the sequence ends when a level is empty. first throws if no
            // visible TextView has exactly this title.
            val text = generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.ifEmpty { null } }
                .flatten().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == title }
            // Subtracting the root's window location turns the title's position into root
            // coordinates, and adding half its size aims at its centre. For a title at (40, 300)
            // sized 200 by 50, with the root at (0, 0), the touch lands at (140, 325).
            val (at, rootAt) = IntArray(2).also { text.getLocationInWindow(it) } to IntArray(2).also { root.getLocationInWindow(it) }
            val (x, y) = at[0] - rootAt[0] + text.width / 2f to at[1] - rootAt[1] + text.height / 2f
            val now = android.os.SystemClock.uptimeMillis()
            // A DOWN and an UP 50 ms later at the same point make a tap. Whatever view handles
            // touches there (the row, not necessarily the TextView) gets the click.
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
            // peek waits without consuming the Intent. nextStartedActivity then removes it, so the
            // second tap waits for its own start instead of finding the first one's.
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            return shadowOf(activity).nextStartedActivity
        }
        val video = tap("Percentage basics")
        assertEquals(CourseVideoActivity::class.java.name, video.component!!.className)
        assertEquals("m1", video.getStringExtra("module_id"))
        val practice = tap("Percentage practice")
        assertEquals(SyviRixActivity::class.java.name, practice.component!!.className)
        // The module page is built from the recorded Intent, so its extras are the ones the search
        // result put there.
        val module = Robolectric.buildActivity(SyviRixActivity::class.java, practice).setup()
        val start = module.get().findViewById<TextView>(R.id.module_cta_btn)
        idleUntil { start.isShown && module.get().findViewById<TextView>(R.id.practice_name_tv).isShown }
        assertEquals("Percentage practice", module.get().findViewById<TextView>(R.id.practice_name_tv).text.toString())
        // width > 0 checks that the button was laid out, not only made visible.
        assertTrue(start.isShown && start.width > 0 && start.text.toString() == "Start")
        start.performClick()
        idleUntil { shadowOf(module.get()).peekNextStartedActivity() != null }
        val opened = shadowOf(module.get()).nextStartedActivity
        assertEquals(com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity::class.java.name, opened.component!!.className)
        // The practice opens on its first question.
        val question = { id: String -> """{"_id":"$id","qid":1,"en":{"value":"<p>?</p>","options":[{"prompt":"A","value":"8"},{"prompt":"B","value":"9"}],"co":"1","mco":[]}}""" }
        // Written after Start was tapped but before CytaNoActivity is built, so they are in place
        // when its setup() runs. The two questions come from one template and differ only in id,
        // matching quesCount 2.
        write("api/v1/courses/c1/practices/p1.json", """{"success":true,"data":{"practice":{"_id":"p1","quesCount":2,"title":"Percentage practice","languages":["English"]}}}""")
        write("api/v1/practices/p1/questions.json", """{"success":true,"questions":[${question("q1")},${question("q2")}]}""")
        write("api/v1/practices/p1/responses.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","message":"","data":{"responses":[]}}""")
        write("api/v1/saved-question/practice/p1.json", """{"data":{"qids":[]}}""")
        val practicePage = Robolectric.buildActivity(com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity::class.java, opened).setup()
        // A lambda, so each call looks the view up again. The view may be missing until the
        // question page has loaded, hence the null-safe check below.
        val badge = { practicePage.get().findViewById<TextView>(R.id.question_label_index) }
        idleUntil { badge()?.isShown == true && badge()!!.width > 0 }
        assertEquals("1", badge()!!.text.toString())
        // Stops the timer of every question in the shared view model's cache before the screens
        // are destroyed.
        androidx.lifecycle.ViewModelProvider(practicePage.get())[app.mcq.html.CytaNoSharedViewModel::class.java].questionCache.values.forEach { it.stopTimer() }
        // Teardown runs in reverse order of opening: practice page, then module page, then search
        // screen.
        practicePage.pause().stop().destroy()
        module.pause().stop().destroy()
        search.pause().stop().destroy()
    }
}
