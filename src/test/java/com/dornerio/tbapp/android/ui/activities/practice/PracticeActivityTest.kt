/*
 * Tests the practice course screen and the practice screen its chapters open, against a
 * MockWebServer that serves JSON files from a temporary folder. open() starts PracticeActivity
 * through its start method from a bare activity, so it receives the intent the app itself builds,
 * and returns the PracticeFragment. Each test decides on its own how the app sees the network:
 * Online.mark, a shadowed network with internet capability, or neither. A chapter tap starts
 * CytaNoActivity, and the tests then write that practice's files before building it from the
 * captured intent. idleUntil polls the main looper for up to 20 seconds, and the recorded server
 * requests show which paths were asked for.
 */
package com.dornerio.tbapp.android.ui.activities.practice

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.practise.PracticeFragment
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.practice.models.CourseInfo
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PracticeActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    /**
     * Online.mark is left to each test, because the no-network test needs it unset.
     */
    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Gives up after 20 seconds without failing; each caller checks the outcome itself afterwards.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Unlike the helper in the explore-exams test, this one keeps empty texts as well.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * One section, Reasoning, whose chapters Series and Coding map to ch1 and ch2; the first
     * chapter row is therefore ch1.
     */
    private fun writeSections() = write(
        "api/v1/practice/courses/p1/sections.json",
        """{"success":true,"data":{"sections":[{"name":"Reasoning","qcount":40,"chapters":["Series","Coding"],"attempted":10}],
           "chapters":[{"chapterId":"ch1","chapterName":"Series"},{"chapterId":"ch2","chapterName":"Coding"}]}}"""
    )

    private fun open(): PracticeFragment {
        // The practice courses list's course card.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        // The course id "p1" given here is the classId the chapter's bundle carries later.
        PracticeActivity.start(opener, CourseInfo("p1", 1, false, false, false, "SSC Practice", "", ""))
        val activity = Robolectric.buildActivity(PracticeActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as PracticeFragment
    }

    @Test
    fun aPracticeCourseListsItsSubjects() {
        Online.mark()
        writeSections()
        val page = open()
        val list = page.requireView().findViewById<RecyclerView>(R.id.list_practice)
        // Both conditions are needed: the adapter can hold items before layout has made any child
        // rows.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }

        assertTrue(page.isResumed)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.progress_bar).visibility)
        assertTrue(texts(list).any { it.contains("Reasoning") })
    }

    @Test
    fun aPracticeCourseWhoseSubjectsCannotLoadShowsTheNoNetworkState() {
        // Neither Online.mark nor the sections file is set up here, and the page ends in its
        // no-network state.
        val page = open()
        val view = page.requireView()
        val noNetwork = view.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        idleUntil { noNetwork.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.include_no_videos).visibility)
        // Its message over a labelled Retry, at the page's centre.
        val retry = noNetwork.findViewById<android.widget.TextView>(R.id.retry)
        // The container's first child is the message text that sits above Retry.
        assertEquals("No internet connection", ((noNetwork as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text.toString())
        assertEquals("RETRY", retry.text.toString())
        // Both bounds lie inside the page, so the state is placed within it and not pushed off
        // either edge.
        assertTrue(noNetwork.top > 0 && noNetwork.bottom < view.height)
    }

    @Test
    fun aChapterOpensItsPracticeInTheCourseWithItsQuestions() {
        writeSections()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Instead of Online.mark, the active network is given the internet capability through
        // Robolectric's shadows, which covers the app's check through ConnectivityManager.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val page = open()
        val list = page.requireView().findViewById<RecyclerView>(R.id.list_practice)
        idleUntil { list.findViewById<View>(R.id.practice_subject_view) != null }
        // Tapping the subject row expands its chapters list.
        list.findViewById<View>(R.id.practice_subject_view).performClick()
        val chapters = list.findViewById<RecyclerView>(R.id.chapters_recycler_view)
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000 by 1000 layout makes the chapter
        // list bind its first row.
        chapters.measure(0, 0); chapters.layout(0, 0, 1000, 1000)
        chapters.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val started = shadowOf(page.requireActivity()).nextStartedActivity
        // classId comes from the course p1 and moduleId from the tapped chapter's chapterId, ch1.
        val bundle = started.getParcelableExtra<CytaNoNewBundle>("course_practice_bundle")!!
        assertEquals("p1", bundle.classId)
        assertEquals("ch1", bundle.moduleId)
        // The practice screen opens on the chapter, asks for its two questions in the course and shows them.
        write("api/v1/courses/p1/practices/ch1.json", """{"success":true,"data":{"practice":{"_id":"ch1","quesCount":2,
            "title":"Series","parentTitle":"Reasoning","containMAMCQ":false,"languages":["English"]}}}""")
        // Builds one English question with options A "8" and B "9", co "1" and no mco entries.
        val question = { id: String, text: String ->
            """{"_id":"$id","qid":1,"en":{"value":"<p>$text</p>","options":[{"prompt":"A","value":"8"},{"prompt":"B","value":"9"}],"co":"1","mco":[]}}"""
        }
        write("api/v1/practices/ch1/questions.json", """{"success":true,"questions":[${question("pq1", "2, 4, 6, ?")},${question("pq2", "1, 3, 5, ?")}]}""")
        write("api/v1/practices/ch1/responses.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","message":"","data":{"responses":[]}}""")
        write("api/v1/saved-question/practice/ch1.json", """{"data":{"qids":[]}}""")
        val practice = Robolectric.buildActivity(CytaNoActivity::class.java, started).setup().get()
        val asked = mutableListOf<String>()
        val pager = { practice.findViewById<ViewPager>(R.id.tabs_pager) }
        idleUntil {
            // Drains every request recorded so far: takeRequest returns null after 10 ms without
            // one, and that null ends the sequence.
            generateSequence { server.takeRequest(10, TimeUnit.MILLISECONDS) }.forEach { asked += it.requestUrl!!.encodedPath }
            (pager()?.adapter?.count ?: 0) == 2
        }
        assertTrue(!practice.isFinishing && !practice.isDestroyed)
        assertTrue(asked.toString(), "/api/v1/courses/p1/practices/ch1" in asked)
        assertEquals(2, pager()!!.adapter!!.count)
        // The practice drawer lists both questions, each row as wide as the list, one under the other.
        val drawer = practice.findViewById<RecyclerView>(R.id.list_rv)
        // Waits until the second row has been measured, so the size and order checks below compare
        // laid-out rows.
        idleUntil { drawer.childCount == 2 && drawer.getChildAt(1).height > 0 }
        val (first, second) = listOf(drawer.getChildAt(0), drawer.getChildAt(1))
        // trim drops the whitespace that rendering the "<p>" markup leaves around the text.
        assertEquals("2, 4, 6, ?", first.findViewById<TextView>(R.id.question_tv).text.toString().trim())
        assertTrue(first.width == drawer.width && first.height > 0 && second.top >= first.bottom)
        // The question's number: a small round badge, in its verdict's colour, the number at its centre.
        val badge = practice.findViewById<TextView>(R.id.question_label_index)
        idleUntil { badge.text.isNotEmpty() && badge.width > 0 }
        assertEquals("1", badge.text.toString())
        // Square, and narrower than an eighth of the pager; the message shows both widths on
        // failure.
        assertTrue("${badge.width} of ${pager()!!.width}", badge.width == badge.height && badge.width < pager()!!.width / 8)
        assertTrue(badge.background != null && badge.gravity == android.view.Gravity.CENTER)
    }

    @Test
    fun aPracticeThatCannotLoadShowsItsErrorAndItsRetryLoadsIt() {
        // The chapter's practice has no data yet: the loader gives way to the error, whose tap loads it again.
        writeSections()
        // The network counts as up, but no practice files exist yet, so CytaNoActivity's load can
        // only end in its error state.
        Online.mark()
        val page = open()
        val list = page.requireView().findViewById<RecyclerView>(R.id.list_practice)
        idleUntil { list.findViewById<View>(R.id.practice_subject_view) != null }
        list.findViewById<View>(R.id.practice_subject_view).performClick()
        val chapters = list.findViewById<RecyclerView>(R.id.chapters_recycler_view)
        chapters.measure(0, 0); chapters.layout(0, 0, 1000, 1000)
        chapters.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val practice = Robolectric.buildActivity(CytaNoActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity).setup().get()
        val error = practice.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        val loader = practice.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.GONE, loader.visibility)

        // The files are written only after the error is showing, so the load that the tap starts
        // is the one that finds them.
        write("api/v1/courses/p1/practices/ch1.json", """{"success":true,"data":{"practice":{"_id":"ch1","quesCount":1,
            "title":"Series","parentTitle":"Reasoning","containMAMCQ":false,"languages":["English"]}}}""")
        write("api/v1/practices/ch1/questions.json", """{"success":true,"questions":[{"_id":"pq1","qid":1,"en":{"value":"<p>2, 4, 6, ?</p>",
            "options":[{"prompt":"A","value":"8"},{"prompt":"B","value":"9"}],"co":"1","mco":[]}}]}""")
        write("api/v1/practices/ch1/responses.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","message":"","data":{"responses":[]}}""")
        write("api/v1/saved-question/practice/ch1.json", """{"data":{"qids":[]}}""")
        // Tapping the error container starts the load again.
        error.performClick()
        val pager = { practice.findViewById<ViewPager>(R.id.tabs_pager) }
        // One page for the single question now served.
        idleUntil { (pager()?.adapter?.count ?: 0) == 1 }
        assertEquals(1, pager()!!.adapter!!.count)
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun anAttemptedChapterOpensItsAnalysis() {
        // A chapter whose two questions are answered opens on its analysis; the module's details, asked
        // after it, decide the next-activity row (a 404 here), which stays hidden with the analysis shown.
        writeSections()
        Online.mark()
        val page = open()
        val list = page.requireView().findViewById<RecyclerView>(R.id.list_practice)
        idleUntil { list.findViewById<View>(R.id.practice_subject_view) != null }
        list.findViewById<View>(R.id.practice_subject_view).performClick()
        val chapters = list.findViewById<RecyclerView>(R.id.chapters_recycler_view)
        chapters.measure(0, 0); chapters.layout(0, 0, 1000, 1000)
        chapters.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(page.requireActivity()).nextStartedActivity
        write("api/v1/courses/p1/practices/ch1.json", """{"success":true,"data":{"practice":{"_id":"ch1","quesCount":2,
            "title":"Series","parentTitle":"Reasoning","containMAMCQ":false,"languages":["English"]}}}""")
        val question = { id: String -> """{"_id":"$id","qid":1,"en":{"value":"<p>?</p>","options":[{"prompt":"A","value":"8"},{"prompt":"B","value":"9"}],"co":"1","mco":[]}}""" }
        write("api/v1/practices/ch1/questions.json", """{"success":true,"questions":[${question("pq1")},${question("pq2")}]}""")
        // Both questions carry a response, pq1 with mo "1" and pq2 with mo "2", which makes the
        // chapter count as attempted.
        write("api/v1/practices/ch1/responses.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","message":"",
            "data":{"responses":[{"qid":"pq1","mo":"1"},{"qid":"pq2","mo":"2"}]}}""")
        write("api/v1/saved-question/practice/ch1.json", """{"data":{"qids":[]}}""")
        write("api/v2/feedbacks.json", """{"success":true,"data":null}""")
        // These marks are the source of the header's "1.5" and "/4".
        write("api/v1/practice/p1/ch1/summary.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","message":"",
            "data":{"marks":{"negM":"0.5","obtained":"1.5","posM":"2","total":"4"}}}""")
        val practice = Robolectric.buildActivity(CytaNoActivity::class.java, started).setup().get()
        val asked = mutableListOf<String>()
        // Yields null until CytaNoAnalysisFragment is attached and has a view, so the wait below
        // can call it at any time.
        val analysis = { practice.supportFragmentManager.fragments.filterIsInstance<app.cytano.CytaNoAnalysisFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        idleUntil {
            generateSequence { server.takeRequest(10, TimeUnit.MILLISECONDS) }.forEach { asked += it.requestUrl!!.encodedPath }
            "/api/v1/products/p1/entity/ch1" in asked && (analysis()?.childCount ?: 0) > 0
        }
        // One more pass lets the reply to the entity request be handled before included_layout is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = analysis()!!
        assertTrue(asked.toString(), !practice.isFinishing && rows.height > 0 && rows.getChildAt(0).width == rows.width)
        assertEquals(View.GONE, practice.findViewById<View>(R.id.included_layout).visibility)
        // The summary covers the question page under it, opaque, and takes the taps meant for it.
        val summary = rows.parent as View
        val container = practice.findViewById<View>(R.id.fragment_container_fl)
        assertTrue(summary.background != null && summary.width == container.width && summary.height == container.height)
        // A press 10 px in from the left and 10 px above the summary's bottom; dispatchTouchEvent
        // returns true only when the summary consumes it.
        val tap = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10f, summary.height - 10f, 0)
        assertTrue(summary.dispatchTouchEvent(tap))
        // Its header reads the marks "1.5" "/4" side by side.
        val (obtained, total) = listOf(R.id.obtainedMarksText, R.id.totalMarksText).map { rows.getChildAt(0).findViewById<TextView>(it) }
        // The two texts joined with a space give "1.5 /4".
        assertEquals("1.5 /4", "${obtained.text} ${total.text}")
        // The same top and a left edge no further left than obtained's right mean total sits
        // beside it on one line.
        assertTrue(obtained.top == total.top && total.left >= obtained.right && obtained.width > 0)
    }
}
