/*
 * Exercises the exam screen under Robolectric: its empty and error states, its retry, reloading
 * after recreation, the Tests tab's series rows and what they open, and the Select tab's sections.
 * Tests that need answers create their own temporary folder and local MockWebServer inside
 * try/finally, and the finally block clears the address, stops the server and deletes the folder.
 * Each writes the JSON its tab needs, starts the activity and polls with idle until the views it
 * reads appear. texts and lists walk the view tree, reading Compose semantics as well, so rows are
 * compared by their on-screen words.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.exam.ExamAdapter
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import org.robolectric.RuntimeEnvironment
import app.examscreen.SpecificExamFragment
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExamScreenActivityTest {

    @Test
    fun anExamPageTheServerCannotBeReachedForShowsAnEmptyStateInsteadOfTheTabs() {
        // Only the exam_id extra is given. This test sets no server address and writes no files.
        val intent = Intent(RuntimeEnvironment.getApplication(), ExamScreenActivity::class.java)
            .putExtra("exam_id", "ssc-cgl")
        val activity = Robolectric.buildActivity(ExamScreenActivity::class.java, intent).setup().get()

        // The activity must host exactly one fragment, and it must be a SpecificExamFragment.
        val fragment = activity.supportFragmentManager.fragments.single()
        assertTrue(fragment is SpecificExamFragment)

        val root = fragment.requireView()
        val end = System.currentTimeMillis() + 20_000
        // Either empty state passes, since the test accepts either way the unanswered request can
        // end.
        fun emptyStateShown() =
            root.findViewById<View>(R.id.empty_state_no_network_container).visibility == View.VISIBLE ||
                root.findViewById<View>(R.id.empty_state_error_container).visibility == View.VISIBLE
        while (!emptyStateShown() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(emptyStateShown())
        // With no data, the tabs must be gone, not merely empty.
        assertEquals(View.GONE, root.findViewById<View>(R.id.tabs).visibility)
    }

    @Test
    fun aServerErrorShowsTheErrorStatesMessageAndRetryWhichAsksAgain() {
        // The folder name is made unique with nanoTime, and the finally block deletes it
        // recursively.
        val folder = File(System.getProperty("java.io.tmpdir"), "exam-" + System.nanoTime()).apply { mkdirs() }
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val intent = Intent(RuntimeEnvironment.getApplication(), ExamScreenActivity::class.java)
                .putExtra("exam_id", "ssc-cgl")
            val activity = Robolectric.buildActivity(ExamScreenActivity::class.java, intent).setup().visible().get()
            val error = activity.findViewById<View>(R.id.empty_state_error_container)
            // takeRequest with a zero timeout returns null once no request is queued, which ends
            // the sequence. Each call therefore consumes and counts the page requests made since
            // the previous call.
            fun asked() = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.count { it.path!!.startsWith("/api/v1/target/ssc-cgl/page") }
            // No page file is written, and the test waits for the error container after the first
            // request.
            idle { error.visibility == View.VISIBLE }

            // The page's error state: its message, and under it a labelled Retry, both on screen.
            val message = error.findViewById<TextView>(R.id.message)
            val retry = error.findViewById<TextView>(R.id.retry)
            assertEquals("Something went wrong. Please try again.", message.text.toString())
            assertEquals("RETRY", retry.text.toString())
            // Message and Retry must have width, Retry must sit below the message, and the
            // container must extend past Retry's bottom.
            assertTrue(message.width > 0 && retry.width > 0 && retry.top >= message.bottom)
            assertTrue(error.height > retry.bottom)
            // Exactly one page request before the retry, so opening the page must not ask twice.
            assertEquals(1, asked())

            retry.performClick()
            var again = 0
            // again adds up each drain until the retry's request arrives. The next assertion then
            // requires exactly one.
            idle { again += asked(); again > 0 }
            assertEquals(1, again)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
            folder.deleteRecursively()
        }
    }

    @Test
    fun anExamPageRecreatedFromItsSavedStateLoadsItsDetailsAgain() {
        val folder = File(System.getProperty("java.io.tmpdir"), "exam-" + System.nanoTime()).apply { mkdirs() }
        // The page answer carries the title SSC CGL and a single Tests tab.
        File(folder, "api/v1/target/ssc-cgl/page.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"success":true,"data":{"details":{"id":"ssc-cgl","title":"SSC CGL","tabs":["Tests"]}}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val intent = Intent(RuntimeEnvironment.getApplication(), ExamScreenActivity::class.java)
                .putExtra("exam_id", "ssc-cgl")
            val controller = Robolectric.buildActivity(ExamScreenActivity::class.java, intent).setup().visible()
            // Reads through controller.get(), so after recreate the new activity is checked, not
            // the old one.
            fun title() = controller.get().findViewById<TextView>(R.id.exam_title_tv).text.toString()
            idle { title() == "SSC CGL" }
            // As after a rotation: the page is built again from its saved state.
            controller.recreate()
            // recreate() saves state, destroys the activity and builds a new one, so the title
            // must load again in the new instance.
            idle { title() == "SSC CGL" }
            assertEquals("SSC CGL", title())
            // The activity is finished before the finally block stops the server.
            controller.get().finish()
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
            folder.deleteRecursively()
        }
    }

    /** The texts laid out on screen (shown, with a size). */
    private fun texts(view: View): List<String> = when {
        // Only the view's own visibility and size are checked. Recursion stops at any view that
        // fails them, so a hidden ancestor hides its whole subtree.
        view.visibility != View.VISIBLE || view.width == 0 || view.height == 0 -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Tested before the ViewGroup branch because a Compose host view is also a ViewGroup. The
        // Text values of every node in its merged semantics tree are read, so Compose rows count
        // like TextViews.
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(true).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Every RecyclerView under view: the view itself first, then its children depth first,
     * including lists nested inside rows.
     */
    private fun lists(view: View): List<RecyclerView> =
        listOfNotNull(view as? RecyclerView) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Opens the exam page as ExamScreenActivity.start does, on a folder whose exam has a Tests tab
     * with three series for the student (one attempted, one not, one the server sends no stats for,
     * as it does for a series the student never opened; each of 3 free and 120 paid tests),
     * and hands [check] the page and its Tests list's rows.
     */
    private fun onTheTestsTab(check: (ExamScreenActivity, List<View>) -> Unit) {
        val folder = File(System.getProperty("java.io.tmpdir"), "exam-" + System.nanoTime()).apply { mkdirs() }
        fun write(path: String, json: String) = File(folder, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // The page offers only a Tests tab, so the one list with an ExamAdapter is that tab's
        // list.
        write("api/v1/target/ssc-cgl/page.json", """{"success":true,"data":{"details":{"id":"ssc-cgl","title":"SSC CGL","tabs":["Tests"]}}}""")
        // Each series has 3 free and 120 paid tests, 123 in all. ts1 reports one attempt, ts2
        // reports zero and ts3 has no studentStats.
        write("api/v1/target/ssc-cgl/test-series.json", """{"success":true,"data":{"testSeries":[
            {"details":{"id":"ts1","name":"SSC CGL Mock Series","freeTestCount":3,"paidTestCount":120},"studentStats":{"testsAttempted":1}},
            {"details":{"id":"ts2","name":"SSC CGL Sectional Series","freeTestCount":3,"paidTestCount":120},"studentStats":{"testsAttempted":0}},
            {"details":{"id":"ts3","name":"SSC CGL Previous Papers","freeTestCount":3,"paidTestCount":120}}]}}""")
        // ts1's page: its section's two tests, the first free.
        write("api/v1/test-series/ts1.json", """{"data":{"details":{"id":"ts1","name":"SSC CGL Mock Series","colourHex":"#1E90FF","sections":[{"id":"s1","name":"Full Tests",
            "subsections":[{"id":"ss1","name":"All"}]}]},"studentStats":{"testsAttempted":1,"accessDetails":{"canAccess":true,"enrolled":true}}}}""")
        // Empty passes data and a zero-cost product for ts1 keep those requests answered when the
        // series page opens.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{}}""")
        write("api/v2.1/products/ts1.json", """{"success":true,"data":{"product":{"cost":0,"oldCost":0}}}""")
        // Builds one test's JSON. t1 is free and t2 is paid, and both share the same schedule
        // fields.
        val test = { id: String, title: String, free: Boolean -> """{"id":"$id","title":"$title","isFree":$free,"questionCount":3,"duration":10,"availFrom":"2026-01-01T00:00:00Z"}""" }
        // curTime here is later than each test's availFrom, and the submissions list is empty.
        write("api/v1/test-series/ts1/tests/details.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","message":"","data":{"tests":[${test("t1", "SSC CGL Mock 1", true)},${test("t2", "SSC CGL Mock 2", false)}]}}""")
        write("api/v1/test-series/ts1/tests/submissions.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","message":"","data":{"tests":[]}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Starts the screen as the app does, through start from a caller activity. The exam
            // screen is then built from the intent the caller's shadow recorded.
            ExamScreenActivity.start(caller, "ssc-cgl")
            val activity = Robolectric.buildActivity(ExamScreenActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible().get()
            // Children of the single list whose adapter is an ExamAdapter, or an empty list until
            // that list exists.
            fun rows() = lists(activity.window.decorView).singleOrNull { it.adapter is ExamAdapter }?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
            // Four rows: the heading and the three series.
            idle { rows().size >= 4 }
            // check runs while the activity is open. The activity is finished only if check
            // returns normally, while the finally block always stops the server.
            check(activity, rows())
            activity.finish()
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
            folder.deleteRecursively()
        }
    }

    /**
     * h1200dp makes the screen tall enough for all four rows to be laid out.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun theTestsTabsSeriesForTheStudentShowTheirAttemptedAndFreeOfTotalTests() = onTheTestsTab { _, rows ->
        assertEquals(listOf("Test series for you"), texts(rows[0]))
        // 1/123 is ts1's one attempt over 3 free plus 120 paid tests.
        assertEquals(listOf("SSC CGL Mock Series", "1/123 attempted"), texts(rows[1]))
        // With zero attempts, the row shows free tests over the total instead: 3 of 123.
        assertEquals(listOf("SSC CGL Sectional Series", "3 of 123 tests free"), texts(rows[2]))
        // A series with no studentStats reads the same as one with zero attempts.
        assertEquals(listOf("SSC CGL Previous Papers", "3 of 123 tests free"), texts(rows[3]))
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aTappedSeriesOfTheTestsTabOpensItsSeriesPage() = onTheTestsTab { activity, rows ->
        listOf(rows[1] to "ts1", rows[2] to "ts2", rows[3] to "ts3").forEach { (row, id) ->
            row.performClick()
            // Rows 1 to 3 are tapped in turn against ts1, ts2 and ts3, row 0 being the heading.
            // Each click's intent is taken here before the next row is tapped.
            val page = shadowOf(activity).nextStartedActivity
            assertEquals(TestSeriesSectionsActivity::class.java.name, page?.component?.className)
            // Only checks that the id appears somewhere in the extras' string form.
            assertTrue(page.extras.toString().contains(id))
            if (id == "ts1") {
                // Its page (the student signed in) lists the series' tests; Start on the free one opens that test.
                AppContextHolder.init(RuntimeEnvironment.getApplication())
                AppPrefs.init(RuntimeEnvironment.getApplication())
                AppPrefs.saveServerToken("token", 3600)
                AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
                // Built from the same intent the row started.
                val series = Robolectric.buildActivity(TestSeriesSectionsActivity::class.java, page).setup().visible().get()
                // Waits until the paid test's title is on screen, then checks that both titles are
                // there.
                idle { texts(series.window.decorView).contains("SSC CGL Mock 2") }
                assertTrue(texts(series.window.decorView).toString(), texts(series.window.decorView).containsAll(listOf("SSC CGL Mock 1", "SSC CGL Mock 2")))
                // Searches every list on the series page for the first child that shows SSC CGL
                // Mock 1, which is t1. Its Start button is tapped next.
                val start = lists(series.window.decorView).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                    .first { texts(it).contains("SSC CGL Mock 1") }.findViewById<View>(R.id.start_test_btn)
                assertTrue(start.isShown && start.width > 0)
                start.performClick()
                var opened: Intent? = null
                // The start may be recorded on the series activity or on the application, so both
                // shadows are polled, and the first intent found is kept.
                idle { opened = opened ?: shadowOf(series).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; opened != null }
                // The opened intent's extras must mention t1, the free test.
                assertTrue(opened.toString() + opened?.extras, opened?.extras.toString().contains("t1"))
                series.finish()
            }
        }
    }

    /**
     * w360dp-h640dp is a phone-sized screen. Rows are checked against half of its window height.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theSelectTabShowsTheClassesTheCoursesOnOfferAndMyCoursesAndGrowsOnViewMoreAndViewAll() {
        val folder = File(System.getProperty("java.io.tmpdir"), "exam-" + System.nanoTime()).apply { mkdirs() }
        fun write(path: String, json: String) = File(folder, path).apply { parentFile!!.mkdirs() }.writeText(json)
        write("api/v1/target/ssc-cgl/page.json", """{"success":true,"data":{"details":{"id":"ssc-cgl","title":"SSC CGL","tabs":["Select"]}}}""")
        // Builds one lesson in series mc1 under the given name. Two upcoming lessons and four past
        // ones are written.
        val lesson = { id: String, name: String -> """{"_id":"$id","mcSeriesId":"mc1","mcSeriesName":"Quant Marathon","properties":{"name":"$name","startTime":"2027-01-10T10:00:00Z"}}""" }
        write("api/v1/mclass-series/lessons.json", """{"success":true,"data":{"lessons":[${lesson("l1", "Profit and Loss")},${lesson("l2", "Simple Interest")}]}}""")
        // Past lessons p1 to p4 answer the lessonType=past request. Only three are expected before
        // View more is tapped.
        write("api/v1/mclass-series/lessons@lessonType=past.json", """{"success":true,"data":{"lessons":[${(1..4).joinToString(",") { lesson("p$it", "Past class $it") }}]}}""")
        // Four courses on offer, c1 to c4. Only three are expected before View all is tapped.
        write("api/v1/target/ssc-cgl/courses/un-attempted.json", """{"success":true,"curTime":"","message":"","data":{"labels":{},"courses":[${(1..4).joinToString(",") { """{"_id":"c$it","titles":"SSC CGL Course $it"}""" }}]}}""")
        // Two enrolled courses, with progress 3 of 4 and 1 of 4, expected under My courses.
        write("api/v1/target/ssc-cgl/courses/attempted.json", """{"success":true,"data":{"courses":[{"class":{"_id":"e1","titles":"Enrolled Course A"},"progress":{"count":3,"totalCount":4}},
            {"class":{"_id":"e2","titles":"Enrolled Course B"},"progress":{"count":1,"totalCount":4}}]}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            ExamScreenActivity.start(caller, "ssc-cgl")
            val activity = Robolectric.buildActivity(ExamScreenActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible().get()
            // The tab's list: the one of rows that scrolls down (the pager and the class strips scroll sideways).
            fun list() = lists(activity.window.decorView).firstOrNull { it.childCount > 0 && it.layoutManager!!.canScrollVertically() }
            idle { list() != null }
            val list = list()!!
            // Scrolled to the end, as a finger does, each row read on screen: its texts, and in the list's width.
            val seen = mutableListOf<String>()
            val rowTexts = mutableMapOf<Int, List<String>>()
            // Forty steps of 200 px, up to 8000 px, each reading the rows on screen. scrollBy
            // stops at the end, so short content is just read again.
            fun scroll(touch: String? = null) = repeat(40) {
                val rows = (0 until list.childCount).map { list.getChildAt(it) }
                // Each row must span the list's width and be between 1 px and half the window
                // tall.
                rows.forEach { row ->
                    assertTrue(row.width == list.width && row.height in 1 until activity.window.decorView.height / 2)
                    seen += texts(row)
                    // Keyed by adapter position, so a row read again overwrites its earlier texts.
                    rowTexts[list.getChildAdapterPosition(row)] = texts(row)
                    // A row whose only text equals touch is tapped on its view_more_btn, or on the
                    // row itself when it has none. With touch null, listOf(null) matches no row.
                    if (texts(row) == listOf(touch)) row.findViewById<View>(R.id.view_more_btn)?.performClick() ?: row.performClick()
                }
                // Rows on screen must not overlap: each must start at or below the previous row's
                // bottom.
                assertTrue(rows.zipWithNext().all { (above, below) -> below.top >= above.bottom })
                list.scrollBy(0, 200)
                // Runs 100 ms of looper time so the scroll, and any load started by a tap, can
                // settle.
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            }
            scroll()
            assertTrue(seen.toString(), seen.containsAll(listOf("Profit and Loss", "Past class 3", "SSC CGL Course 3", "My courses", "Enrolled Course B")))
            // Checked after the first pass only, because seen keeps growing across passes.
            assertTrue(seen.toString(), "Past class 4" !in seen && "SSC CGL Course 4" !in seen)
            // The upcoming classes show as one strip.
            assertEquals(rowTexts.toString(), 1, rowTexts.values.count { "Profit and Loss" in it })
            // View more shows the fourth past class, View all the fourth course.
            list.scrollToPosition(0)
            // Each pass starts from the top, so the button is reached by scrolling.
            scroll("View more")
            list.scrollToPosition(0)
            scroll("View all")
            list.scrollToPosition(0)
            scroll()
            // seen gathers texts from every pass, so this proves the fourth past class and the
            // fourth course appeared after the taps.
            assertTrue(seen.toString(), seen.containsAll(listOf("Past class 4", "SSC CGL Course 4")))
            activity.finish()
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
            folder.deleteRecursively()
        }
    }

    /**
     * Drains the looper and sleeps 20 ms until done or 20 seconds pass. It never fails by itself,
     * and the caller's assertion reports a timeout.
     */
    private fun idle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
