/*
 * Tests the test analysis screen and two of its row holders. The activity tests build
 * TestAnalysis2Activity with a test id and an empty course id, then poll the main looper with
 * short sleeps until a toast, an error panel or a score view appears. Two of them serve JSON from
 * a temporary folder through a MockWebServer; its URL goes into the ServerAddress system property
 * and is cleared in finally. The holder tests bind CompareGraphViewHolder and QuickStatsViewHolder
 * inside a bare FragmentActivity and check the text, selection and layout they produce.
 */
package com.dornerio.tbapp.test.analysis2

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.prefs.AppPrefs
import app.solutions.filter.TestSolutionSharedViewModel
import androidx.lifecycle.ViewModelProvider
import appcontext.AppContextHolder
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.compare.graph.CompareGraphViewHolder
import app.testanalysis.holder.QuickStatsViewHolder
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.models.misc.Questions
import test.analysis.TestAnalysis2ViewModel
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphStats
import com.dornerio.tbapp.test.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class TestAnalysis2ActivityTest {

    @Test
    fun offlineTheAnalysisSaysTheNetworkWasNotFound() {
        // Unlike the online tests, this one sets no server address and does not call Online.mark,
        // and it expects the network-not-found toast.
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val intent = Intent(app, TestAnalysis2Activity::class.java).putExtra("key_test_id", "t1").putExtra("course_id", "")
        val activity = Robolectric.buildActivity(TestAnalysis2Activity::class.java, intent).setup().get()

        val expected = activity.getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        // Polls up to 200 times at 100 ms apart, so about 20 seconds at most, draining the main
        // looper after each sleep until the latest toast matches. Once it matches, the remaining
        // iterations do nothing, and the assertion below reports a mismatch if it never matched.
        repeat(200) {
            if (ShadowToast.getTextOfLatestToast() != expected) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aQuestionTappedInTheAnalysisIsReattemptedInTheStudentsLanguage() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // The saved language is what the started solution screen should receive as selected_lang.
        AppPrefs.setLanguage("Hindi")
        val intent = Intent(app, TestAnalysis2Activity::class.java).putExtra("key_test_id", "t1").putExtra("course_id", "")
        val activity = Robolectric.buildActivity(TestAnalysis2Activity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one TestAnalysis2Fragment is attached, so the test also
        // pins that the activity adds only one.
        val analysis = activity.supportFragmentManager.fragments.filterIsInstance<test.analysis.TestAnalysis2Fragment>().single()

        // What a question tapped in the strengths and weaknesses card reports.
        analysis.testAnalysis2ViewModel.setSelectedQuestion(ChapterQuestionItem("1", "q1", "t1", Questions.QuestionState.WRONG, "Mock 1", "Hindi"))
        shadowOf(Looper.getMainLooper()).idle()

        // The item and AppPrefs both say Hindi, so this checks that the value arrives, not which
        // of the two it came from.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("q1", started.getStringExtra("ques_id"))
        assertEquals("Hindi", started.getStringExtra("selected_lang"))
    }

    /**
     * The two online tests share this folder rule; JUnit makes a fresh folder for each test
     * method.
     */
    @get:org.junit.Rule
    val folder = org.junit.rules.TemporaryFolder()

    @Test
    fun onlineAFailedAnalysisShowsItsErrorPanelWhoseRetryLoadsAgain() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // The stand-in holds no analysis: the request fails on the server's side.
        val stand = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        // System properties are JVM-wide, so the finally block clears this and shuts the server
        // down even when an assertion fails.
        System.setProperty(ServerAddress.SETTING, stand.url("/").toString())
        try {
            Online.mark()
            val intent = Intent(app, TestAnalysis2Activity::class.java).putExtra("key_test_id", "t1").putExtra("course_id", "")
            val activity = Robolectric.buildActivity(TestAnalysis2Activity::class.java, intent).setup().get()
            // A lambda rather than a value, because the panel may not exist yet and it is looked
            // up again after the retry.
            val error = { activity.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container) }
            // Waits up to 200 polls of 100 ms until the panel is on screen. isShown needs the
            // panel and all its ancestors to be visible and attached.
            val await = { repeat(200) { if (error()?.isShown != true) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } } }
            await()
            val root = activity.window.decorView
            val retry = error().findViewById<TextView>(R.id.retry)
            val message = error().findViewById<TextView>(R.id.message)
            // Each entry is a view's top-left position in window coordinates, with index 0 for the
            // message and 1 for the retry button. The assertion below uses them to require that
            // the message ends above the retry and the retry ends inside the window's height.
            val shown = listOf(message, retry).map { IntArray(2).also { at -> it.getLocationInWindow(at) } }
            assertEquals(listOf("Something went wrong. Please try again.", "RETRY"), listOf(message.text.toString(), retry.text.toString()))
            assertTrue(message.isShown && retry.isShown && retry.width > 0 && shown[0][1] + message.height <= shown[1][1] && shown[1][1] + retry.height <= root.height)
            assertEquals(View.GONE, activity.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility)

            // Retry, touched at its centre, loads the analysis again, and its failure shows the panel again.
            val states = mutableListOf<Any>()
            // observeForever records every state the shared view model publishes from here on.
            // clear() then drops the value LiveData replays to a new observer, so only the states
            // caused by the retry are kept.
            ViewModelProvider(activity)[TestSolutionSharedViewModel::class.java].analysisData.observeForever { states += it }
            states.clear()
            val now = SystemClock.uptimeMillis()
            // The centre of the retry button in window coordinates. For example, a 200 by 60
            // button at x 100, y 800 is touched at 200, 830.
            val (x, y) = (shown[1][0] + retry.width / 2f) to (shown[1][1] + retry.height / 2f)
            // A down and an up at the same point, dispatched through the decor view, take the real
            // touch path. Any view drawn over the button would receive the tap instead, and the
            // test would fail.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
            // Waits for at least two states, which are expected to be Loading then Error by class
            // simple name.
            repeat(200) { if (states.size < 2) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
            await()
            assertEquals(listOf("Loading", "Error"), states.map { it.javaClass.simpleName })
            assertTrue(error().isShown)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            stand.shutdown()
        }
    }

    @Test
    fun aGoalCardsAnswerWithoutDataStillShowsTheAnalysis() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // Writes a response file under the folder, creating its parent directories first because
        // writeText does not create them.
        val write = { path: String, json: String -> java.io.File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json) }
        write("api/v2/tests/t1/analysis.json", """{"success":true,"data":{"analysis":{"maxMarks":4,"totalStudents":50,"sectionalAnalysis":[]},"testDetails":{}}}""")
        write("api/v2/tests/t1/solutions.json", """{"success":true,"data":{"testName":"Mock 1","totalQues":2,"totalAttemptedQues":2,"sections":[],
            "analysis":{"marks":4,"rank":3,"accuracy":1,"percentile":96,"correct":2,"inCorrect":0}}}""")
        write("api/v2/tests/t1/feedbacks.json", """{"success":true,"data":[]}""")
        write("api/v2/tests/t1/recommendations.json", """{"success":true,"data":{}}""")
        write("api/v2/tests/t1/saved-questions.json", """{"data":{"qids":[]}}""")
        // The goal cards' service answers, but with no cards.
        write("api/v1/goals/cards.json", """{"success":false}""")
        val stand = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, stand.url("/").toString())
        try {
            Online.mark()
            val intent = Intent(app, TestAnalysis2Activity::class.java).putExtra("key_test_id", "t1").putExtra("course_id", "")
            val activity = Robolectric.buildActivity(TestAnalysis2Activity::class.java, intent).setup().get()
            val rows = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.dornerio.tbapp.R.id.analysis_rv)
            // Searches the analysis list's current rows for the score view on each poll, because
            // rows are rebound as data arrives. The result is null until that row exists.
            val score = { rows.children.firstNotNullOfOrNull { it.findViewById<TextView>(com.dornerio.tbapp.R.id.score_secured_tv) } }
            // The solutions file reports marks of 4, which is the text the score view is expected
            // to reach.
            repeat(200) { if (score()?.text?.toString() != "4") { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
            assertEquals("4", score()?.text?.toString())
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            stand.shutdown()
        }
    }

    @Test
    fun theCompareGraphDrawsTheStatOfTheChipTapped() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // A bare FragmentActivity supplies the context for the holder; the analysis screen is not
        // involved.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = CompareGraphViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))
        // Builds stats that differ only in the correct and attempted counts. The three stats
        // passed next are 18/40, 10/30 and 8/20 in that order.
        val stats = { correct: Int, attempted: Int -> CompareGraphStats("", "", 20f, 50f, 2, correct, 30f, attempted, 0, null) }
        holder.bind(CompareGraphItem(false, stats(18, 40), stats(10, 30), stats(8, 20), 100f, 50, 60f, false, null), object : section.SectionClickListener {
            override fun onSectionClick(sectionId: String, position: Int) {}
        })
        val root = holder.itemView
        // Each chip has its own word (the holder picks the stat by it): Correct's axis tops at 18 + 2.
        root.findViewById<TextView>(R.id.test_analysis_compare_correct).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Correct", root.findViewById<TextView>(R.id.test_analysis_compare_correct).text.toString())
        assertEquals("20", root.findViewById<TextView>(R.id.axis_label_max).text.toString())
        // A height spec of 0 is UNSPECIFIED, so the holder takes its natural height at a fixed
        // 1000-pixel width before its bounds are compared.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        root.layout(0, 0, 1000, root.measuredHeight)
        // The chips' row, then the axis (max at its top) beside the bars.
        val chips = root.findViewById<View>(R.id.test_analysis_compare_score).parent.parent as View
        val axis = root.findViewById<View>(R.id.axis_label_max).parent as View
        val bars = root.findViewById<View>(R.id.compare_graph_recycler_view)
        // Requires the chips row to end above the axis block's container, the axis to end left of
        // the bars, and the bars to take more than 900 of the 1000 pixels.
        assertTrue(chips.bottom <= (axis.parent as View).top && axis.right <= bars.left && bars.width > 900)
    }

    @Test
    fun aTScoreChosenOnOneTestFallsBackToTheScoreOnATestWithoutOne() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = CompareGraphViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))
        val stats = CompareGraphStats("", "", 20f, 50f, 2, 18, 30f, 40, 0, 60)
        val listener = object : section.SectionClickListener {
            override fun onSectionClick(sectionId: String, position: Int) {}
        }
        holder.bind(CompareGraphItem(false, stats, stats, stats, 100f, 50, 60f, true, 80), listener)
        holder.itemView.findViewById<TextView>(R.id.test_analysis_compare_tscore).performClick()
        // The list reuses the holder for a test that has no T-score.
        holder.bind(CompareGraphItem(false, stats, stats, stats, 100f, 50, 60f, false, null), listener)
        // Even though the T-score chip was tapped on the first bind, rebinding for a test without
        // a T-score must leave the score chip selected.
        assertTrue(holder.itemView.findViewById<TextView>(R.id.test_analysis_compare_score).isSelected)
    }

    @Test
    fun aCutOffWithoutItsLowerBoundShowsItsUpperOne() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = QuickStatsViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))
        // A cut-off with 60 first and null second, filed under the saved category, or under
        // General when none is saved.
        val cutOff = CutOffsItem(60f, null, AppPrefs.getCategory() ?: "General")
        holder.bind(TestAnalysis2SingleAttemptQuickStatusItem(12, 120, 2f, 4f, "50", 1, 2, "90.5", "2.5", "4", false, listOf(cutOff), false, null, 1, 0),
            ViewModelProvider(activity)[TestAnalysis2ViewModel::class.java], activity.lifecycle, activity)
        // The label before the colon is not checked; only the text after it, a dash and 60, is
        // checked.
        assertTrue(holder.itemView.findViewById<TextView>(R.id.cutoff_tv).text.endsWith(": -60"))
    }
}
