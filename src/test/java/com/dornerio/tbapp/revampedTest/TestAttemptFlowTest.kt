/*
 * Drives the test-attempt screens end to end under Robolectric against a MockWebServer. Each test
 * writes JSON responses as files under the temporary folder that the DataFolderDispatcher is built
 * on. The dispatcher set in the @Before method records every request path in asked, and every
 * POST's path and body in posts, before passing the request on. openAttempt walks from the series
 * page through the questions screen and the attempt's instructions to a loaded
 * TestAttemptFragment. Each test then clicks views or calls TestAttemptSharedViewModel methods,
 * and uses waitFor to poll posts, views or the model until the expected result appears.
 */
package com.dornerio.tbapp.revampedTest

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse
import kotlinx.coroutines.runBlocking
import app.question.webview.TestAttemptSharedViewModel
import app.test.attempt.TestAttemptFragment
import test.attempt.question.QuestionFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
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
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TestAttemptFlowTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    /**
     * Each POST is stored as its encoded path, a space, then its body. A CopyOnWriteArrayList is
     * used because MockWebServer dispatches on its own threads while the test thread reads and
     * counts the list.
     */
    private val posts = CopyOnWriteArrayList<String>()
    /**
     * Every request's path, including its query string, in arrival order. It is used to check the
     * query parameters of the analysis and report requests.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Raw JSON inserted just before "languages" in the test data. It must be empty or a complete
     * key and value ending in a comma, and it must be set before openAttempt calls writeTest.
     */
    private var testFlags = ""

    @Before
    fun startStandIn() {
        val standIn = DataFolderDispatcher(folder.root)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked += request.path!!
                // The body is cloned before being read, because readUtf8 consumes the buffer it
                // reads. The request handed on to the dispatcher therefore still carries its full
                // body.
                if (request.method == "POST") posts += "${request.requestUrl?.encodedPath} ${request.body.clone().readUtf8()}"
                return standIn.dispatch(request)
            }
        }
        server.start()
        // A system property holds the base URL, and stopStandIn clears it so it cannot reach later
        // tests in the same JVM.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * The parent folders are created first, so any nested API path can be written without
     * preparing its directories.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Polls for up to 20 seconds. Each pass advances the main looper's clock by 100 ms, so delayed
     * main-thread work runs, and sleeps 20 ms so background threads can make progress. The
     * condition is checked once more in the assertion, with what as the failure message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    /**
     * Writes the responses for test t1 used by the instructions, attempt and analysis screens.
     * These are the instructions, the state, three questions in one section, empty responses and
     * saved questions, and the analysis figures that later assertions read off the screen.
     */
    private fun writeTest() {
        write(
            "api/v1/tests/t1/instructions.json",
            """{"success":true,"data":{"title":"SSC Mock 1","duration":10,"sections":[{"qCount":3,"maxM":6}],
               "languages":["English"],"instructions":[{"value":"<p>Each question carries 2 marks.</p>"}]}}"""
        )
        // The state marks the test active, with a remaining time of 600 that matches the test's
        // duration of 600.
        write("api/v2/tests/t1/state.json", """{"success":true,"data":{"isActive":true,"remT":600,"stuActivityCount":0}}""")
        // Builds one question's JSON from an id, a text and a type. Every question has two
        // options, A and B, posMarks 2 and negMarks 0.5. q1 and q2 are mcq and q3 is numerical.
        val question = { id: String, text: String, type: String ->
            """{"_id":"$id","lang":"English","type":"$type","posMarks":2,"negMarks":0.5,
               "ques":{"value":"<p>$text</p>","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}}"""
        }
        // testFlags is inserted directly before "languages". All three questions sit in one
        // section titled Reasoning, which the palette test later expects to see.
        write(
            "api/v2.2/tests/t1.json",
            """{"success":true,"data":{"title":"SSC Mock 1","duration":600,$testFlags"languages":["English"],
               "langFilteredSections":[{"title":"Reasoning","time":600,"qCount":3,"SSNo":1,
               "langFilteredQuestions":[${question("q1", "2 + 2 = ?", "mcq")},${question("q2", "1 + 3 = ?", "mcq")},${question("q3", "3 + 4 = ?", "numerical")}]}]}}"""
        )
        write("api/v2/tests/t1/responses.json", """{"success":true,"data":{}}""")
        write("api/v1/saved-question/test/t1.json", """{"data":{"qids":[]}}""")
        write("api/v1/tests/t1.json", """{"success":true,"data":{}}""")
        // The analysis: the test's figures, the student's result with the solutions, the goal cards.
        write("api/v2/tests/t1/analysis.json",
            """{"success":true,"data":{"analysis":{"avgMarks":2.5,"maxMarks":4,"totalStudents":120,"rankMarksData":[{"marks":4}],"sectionalAnalysis":[]},"testDetails":{}}}""")
        // These figures feed the first test's analysis checks: rank 12, percentile 90.5, accuracy
        // 0.5 (shown as "50 %"), marks 2 and one question attempted. totalStudents 120 is written
        // in the analysis file above and is shown as "/120".
        write("api/v2/tests/t1/solutions.json",
            """{"success":true,"data":{"testName":"SSC Mock 1","totalQues":2,"totalAttemptedQues":1,"sections":[],
               "analysis":{"marks":2,"rank":12,"accuracy":0.5,"percentile":90.5,"correct":1,"inCorrect":0}}}""")
        write("api/v2/tests/t1/feedbacks.json", """{"success":true,"data":[]}""")
        write("api/v2/tests/t1/recommendations.json", """{"success":true,"data":{}}""")
        write("api/v2/tests/t1/saved-questions.json", """{"data":{"qids":[]}}""")
        write("api/v1/goals/cards.json", """{"success":true,"data":{"goalCards":[]}}""")
    }

    /** The test's Start on its series page opens its questions; Start, then the attempt's own instructions, open the attempt. */
    private fun openAttempt(): TestAttemptActivity {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        writeTest()
        Online.mark()
        // The series page (as the Tests tab's series card opens it), its section's two tests; Start test on the first.
        write("api/v1/test-series/ts42.json", """{"data":{"details":{"id":"ts42","name":"SSC Mock Series","colourHex":"#1E90FF","sections":[{"id":"s1","name":"Full Tests",
            "subsections":[{"id":"ss1","name":"All"}]}]},"studentStats":{"testsAttempted":0,"accessDetails":{"canAccess":true,"enrolled":true}}}}""")
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{}}""")
        write("api/v2.1/products/ts42.json", """{"success":true,"data":{"product":{"cost":0,"oldCost":0}}}""")
        // Both series rows are free tests with 3 questions. Only the first, t1, has its test files
        // written by writeTest.
        val row = { id: String, title: String -> """{"id":"$id","title":"$title","isFree":true,"questionCount":3,"duration":10,"availFrom":"2026-01-01T00:00:00Z"}""" }
        write("api/v1/test-series/ts42/tests/details.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","message":"","data":{"tests":[${row("t1", "SSC Mock 1")},${row("t2", "SSC Mock 2")}]}}""")
        write("api/v1/test-series/ts42/tests/submissions.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","message":"","data":{"tests":[]}}""")
        // The series page is opened from a VIEW intent for series ts42 and made visible, so its
        // views are laid out with real sizes. The isShown and width checks below depend on those
        // sizes.
        val series = Robolectric.buildActivity(TestSeriesSectionsActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://app.example/test-series/ts42"))).setup().visible().get()
        // card finds a TextView titled with t1's title anywhere in the window, then climbs its
        // parents to the view whose parent is a RecyclerView, which is that test's row. It returns
        // null until the list has loaded.
        val card = { views(series.window.decorView).filter { it.id == R.id.test_series_section_test_title_tv && (it as TextView).text.toString() == "SSC Mock 1" }
            .map { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }.firstOrNull() }
        waitFor("the series' tests") { card() != null }
        // card() is evaluated again, and the Start button is taken from t1's row so that t2's
        // button is never clicked.
        val startTest = card()!!.findViewById<View>(R.id.start_test_btn)
        assertTrue(startTest.isShown && startTest.width > 0)
        startTest.performClick()
        var opened: Intent? = null
        // The started intent may be queued on the series activity or on the application, so both
        // shadows are checked. Once found it is kept, because nextStartedActivity removes the
        // intent from its queue.
        waitFor("the test opens") { opened = opened ?: shadowOf(series).nextStartedActivity ?: shadowOf(app).nextStartedActivity; opened != null }
        // Robolectric records started activities but does not launch them, so the questions screen
        // is built by hand from that intent.
        val questions = Robolectric.buildActivity(TestQuestionsActivity::class.java, opened).setup().get()
        val start = questions.findViewById<View>(R.id.submit_button)
        // Start is clicked only once it is enabled and the questions list is visible.
        waitFor("the instructions show") { start.isEnabled && questions.findViewById<View>(R.id.questions_list).visibility == View.VISIBLE }
        // One extra second of looper time lets work posted with delays run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The attempt is built from the intent that the Start click queued on the questions
        // screen, and that intent must carry is_test as true.
        val attempt = Robolectric.buildActivity(TestAttemptActivity::class.java, shadowOf(questions).nextStartedActivity).setup().get()
        assertTrue(attempt.intent.getBooleanExtra("is_test", false))
        // The attempt screen's own instructions (the state says the test is open), then the questions.
        waitFor("the attempt's instructions") { attempt.supportFragmentManager.findFragmentByTag("TestInstructionsFragment")?.view?.findViewById<View>(R.id.submit_button)?.isEnabled == true }
        // The attempt's own instructions come first. Their submit button is clicked only after it
        // becomes enabled and one more second has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        attempt.supportFragmentManager.findFragmentByTag("TestInstructionsFragment")!!.requireView().findViewById<View>(R.id.submit_button).performClick()
        // The model is scoped to the attempt activity, so repeated lookups in these tests return
        // this same instance.
        val model = ViewModelProvider(attempt).get(TestAttemptSharedViewModel::class.java)
        // The attempt counts as loaded when q1's details are in the model and the fragment
        // container holds a TestAttemptFragment.
        waitFor("the questions load") { model.getQuestionDetails("q1") != null && attempt.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is TestAttemptFragment }
        return attempt
    }

    @Test
    fun aTestFromItsSeriesPageStartsKeepsOneAnswerPerQuestionAndOpensItsAnalysisOnSubmitConfirmedWithItsCounts() {
        val attempt = openAttempt()
        val model = ViewModelProvider(attempt).get(TestAttemptSharedViewModel::class.java)

        // The page's bridge: option 1, then option 2, of the single-answer question.
        model.onAnsweredForTestOptions(1, "q1", "1", false)
        // The second call replaces the first, so the single-answer question keeps only option 2.
        model.onAnsweredForTestOptions(1, "q1", "2", false)
        // Each answer is posted once (the two posts may reach the stand-in in either order).
        val synced = { answer: String -> posts.count { it.contains("\"task\":\"sync\"") && it.contains("\"$answer\":{\"markedOption\"") } }
        // The wait needs two q1 sync posts, one of which carries option 2, since the two answers
        // may arrive in either order. synced counts sync posts whose body keys the given question
        // id to an object starting with markedOption.
        waitFor("both answers sync") { posts.any { it.contains("\"markedOption\":\"2\"") } && synced("q1") >= 2 }
        assertEquals(listOf("2"), model.getQuestionDetails("q1")!!.markedResponses)
        // Exactly two q1 posts, one per answer with no repeats; posts.toString() is the failure
        // message.
        assertEquals(posts.toString(), 2, synced("q1"))
        // A single-answer question must never post multiMarkedOptions.
        assertFalse(posts.toString(), posts.any { it.contains("multiMarkedOptions") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A full second of looper time passes without the attempt starting to finish.
        assertFalse(attempt.isFinishing)

        // Save & Next, Mark & Next on the second question, a typed answer to the last, then Save & Submit.
        val page = attempt.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TestAttemptFragment
        // findViewById runs on each call, against the page's current view.
        val button = { id: Int -> page.requireView().findViewById<MaterialButton>(id) }
        // Save & Next on q1 moves to q2, whose buttons must then read Mark & Next and Clear.
        button(R.id.save_next_mb).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Mark & Next", button(R.id.mark_next_mb).text.toString())
        assertEquals("Clear", button(R.id.clear).text.toString())
        button(R.id.mark_next_mb).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // q3's answer "7" goes in through the model's text-input call and then its submit call.
        model.onNumericalTypeTextInput("q3", "7")
        model.onNumericalTypeSubmit("q3", "7")
        waitFor("the typed answer syncs") { synced("q3") > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the first q3 sync, another second must pass without a second q3 post.
        assertEquals(posts.toString(), 1, synced("q3"))
        // On the last question this click opens TestAttemptDetailsConfirmationFragment in the
        // page's child fragment manager.
        button(R.id.save_next_mb).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The confirmation counts the attempt: two answered of three, one marked.
        val confirm = page.childFragmentManager.findFragmentByTag("TestAttemptDetailsConfirmationFragment") as DialogFragment
        val summary = confirm.requireView().findViewById<RecyclerView>(R.id.summary_list)
        // The summary is ready when it shows four rows: time left, attempted, unattempted and
        // marked.
        waitFor("the confirmation's counts") { summary.visibility == View.VISIBLE && summary.childCount == 4 }
        // Each row: its label, then its figure.
        val rows = summary.children.map { row -> texts(row as ViewGroup).filter(String::isNotEmpty).sortedBy { it.first().isDigit() }.toList() }.toList()
        // Each row's non-empty texts are sorted so that strings starting with a digit come last.
        // sortedBy is stable, so the label comes before its figure whatever the layout order. Only
        // the Time left label is checked, because its figure changes with the clock.
        assertEquals("Time left", rows[0][0])
        // q1 and q3 were answered, giving 2 attempted out of 3. q2, passed with Mark & Next and
        // never answered, counts as both unattempted and marked.
        assertEquals(listOf(listOf("Attempted", "2"), listOf("Unattempted", "1"), listOf("Marked", "1")), rows.drop(1))
        confirm.requireView().findViewById<View>(R.id.proceed_mb).performClick()
        val started = mutableListOf<Intent>()
        val opened = { started.firstOrNull { it.component?.className == TestAnalysis2Activity::class.java.name } }
        // Every started intent is drained into started on each pass, since other activities may be
        // started before TestAnalysis2Activity. opened picks out the analysis intent by class
        // name.
        waitFor("the analysis opens") { generateSequence { shadowOf(attempt).nextStartedActivity }.forEach { started += it }; opened() != null }
        // By the time the analysis opens, the submit has already been posted.
        assertTrue(posts.any { it.contains("\"task\":\"submit\"") })

        // The analysis page shows the folder's figures; its request carries the page's projection.
        val analysis = Robolectric.buildActivity(TestAnalysis2Activity::class.java, opened()).setup().get()
        // The analysis screen is built from the intent the submit started.
        val list = analysis.findViewById<RecyclerView>(R.id.analysis_rv)
        // Collects the texts of every row the RecyclerView has laid out.
        val texts = { list.children.flatMap { row -> (row as? ViewGroup)?.let { texts(it) } ?: emptySequence() }.toList() }
        // Rank 12, the 120 students, percentile 90.5 and the 0.5 accuracy (shown as "50 %") all
        // come from writeTest's files.
        waitFor("the analysis's figures") { texts().containsAll(listOf("12", "/120", "90.5 %", "50 %")) }
        // The figures stand in labelled cells, none drawn over another.
        val stats = list.children.first { it.findViewById<View>(R.id.rank_secured_tv) != null }
        // The stats card is the first row that holds rank_secured_tv. Its ten TextViews are listed
        // as heading and figure pairs.
        val figures = listOf(R.id.rank_heading_tv, R.id.rank_secured_tv, R.id.score_heading_tv, R.id.score_secured_tv,
            R.id.percentile_heading_tv, R.id.percentile_secured_tv, R.id.accuracy_heading_tv, R.id.accuracy_secured_tv,
            R.id.attempted_heading_tv, R.id.attempted_secured_tv).map { stats.findViewById<TextView>(it) }
        // Score shows marks 2, and Attempted shows the solutions file's one attempted question.
        assertEquals(listOf("Rank", "12", "Score", "2", "Percentile", "90.5 %", "Accuracy", "50 %", "Attempted", "1"), figures.map { it.text.toString() })
        // Each view's box on screen, built from its location and its size.
        val boxes = figures.map { view -> IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
        // Every box must have a positive size, and each pair of the ten boxes, 45 pairs in all, is
        // checked once so that none intersect.
        boxes.forEachIndexed { i, box ->
            assertTrue("$box", box.width() > 0 && box.height() > 0)
            boxes.drop(i + 1).forEach { other -> assertFalse("$box $other", Rect.intersects(box, other)) }
        }
        // The first analysis request must carry a __projection parameter and must not carry
        // attemptId.
        val request = asked.first { it.startsWith("/api/v2/tests/t1/analysis") }
        assertTrue(request, request.contains("__projection=") && !request.contains("attemptId"))
    }

    @Test
    fun anAnswerLeftOnTheDeviceByAnEarlierAttemptGoesWithTheSubmit() {
        val attempt = openAttempt()
        val model = ViewModelProvider(attempt).get(TestAttemptSharedViewModel::class.java)
        runBlocking {
            // The q2 row is written straight into the database after the attempt has loaded, so
            // only the database knows about that answer.
            AppDatabase.getInstance().testQuestionDao().insertTestQuestion(TestQuestionResponse(
                "t1", "q2", "q2", "0", "1", null, "5", false, "en", null, null, null, 1, "0"))
        }
        // The submit is triggered through the model, on q1.
        model.submitQuestionResponse("q1", "submit")
        waitFor("the submit posts") { posts.any { it.contains("\"task\":\"submit\"") } }
        // The first submit post must include q2 with markedOption "1", a value that came only from
        // the database row.
        assertTrue(posts.toString(), posts.first { it.contains("\"task\":\"submit\"") }.contains("\"q2\":{\"markedOption\":\"1\""))
    }

    @Test
    fun markAndNextPostsTheMarkOnceAndMovesOn() {
        val attempt = openAttempt()
        val page = attempt.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TestAttemptFragment
        val button = { id: Int -> page.requireView().findViewById<MaterialButton>(id) }
        val pager = page.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.test_vp)
        // The wait lasts until the pager holds all three questions.
        waitFor("the questions show") { pager.adapter?.itemCount == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Save & Next moves to q2, so the Mark & Next click below applies to q2.
        button(R.id.save_next_mb).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val mark = button(R.id.mark_next_mb)
        // The button must be shown and have a width, as a real tap would need.
        assertTrue(mark.isShown && mark.width > 0)
        mark.performClick()
        // marked counts posts that key q2 with bookmarked set to true.
        val marked = { posts.count { it.contains("\"q2\":{") && it.contains("\"bookmarked\":true") } }
        waitFor("the mark syncs") { marked() > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two more seconds must pass without a second mark post.
        assertEquals(posts.toString(), 1, marked())
        // Mark & Next moves from index 1 to index 2, the third question.
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun theReportIconsFormSendsAPickedReasonAndClearEmptiesAChosenOptionAndATypedNumericalAnswer() {
        val attempt = openAttempt()
        val model = ViewModelProvider(attempt).get(TestAttemptSharedViewModel::class.java)
        val page = attempt.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TestAttemptFragment
        val button = { id: Int -> page.requireView().findViewById<MaterialButton>(id) }
        val pager = page.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.test_vp)
        waitFor("the questions show") { pager.adapter?.itemCount == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The question's report icon: a picture inside its row, whose tap opens the report form.
        val question = page.childFragmentManager.fragments.filterIsInstance<QuestionFragment>().single { it.arguments?.getString("question_id") == "q1" }
        // q1's QuestionFragment is found among the page's child fragments by its question_id
        // argument; single() fails unless exactly one matches.
        val report = question.requireView().findViewById<View>(R.id.report_iv)
        val row = report.parent as View
        assertTrue("${report.width}x${report.height}", report.isShown && report.width > 0 && report.height > 0)
        // The icon must fit inside its row and start at or after the timer text's right edge.
        assertTrue(report.right <= row.width && report.left >= question.requireView().findViewById<View>(R.id.timer_text).right)
        report.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The form is added to the activity's fragment manager, not to the page's.
        val form = attempt.supportFragmentManager.findFragmentByTag("ReportQuestionDialogFragment") as DialogFragment
        waitFor("the report form's reasons") { (form.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }
        assertTrue(form.dialog!!.isShowing)
        // A reason picked, the details typed, then send: the report posts and the form closes with its message.
        write("api/v2/questions/report.json", """{"success":true}""")
        // The report response file is written before send is tapped, so the report request can be
        // answered.
        val reasons = form.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The reason row is found again on each call by the "Wrong Question" text among its texts.
        val reason = { reasons.children.first { texts(it as ViewGroup).contains("Wrong Question") } }
        assertTrue(reason().width > 0 && reason().height > 0)
        // After the click and one second of looper time, the picked row's ColorDrawable background
        // must be grayish_blue.
        reason().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The picked reason is drawn picked.
        assertEquals(attempt.getColor(com.dornerio.tbapp.resource_module.R.color.grayish_blue), (reason().background as android.graphics.drawable.ColorDrawable).color)
        val details = form.requireView().findViewById<TextView>(R.id.details_input)
        val send = form.requireView().findViewById<View>(R.id.send_iv)
        assertTrue("${send.width}x${details.width}", send.isShown && send.width > 0 && details.width > 0)
        details.text = "The second option should read 5 here."
        send.performClick()
        // Entries in posts start with the encoded path followed by a space, so this matches only
        // the report POST.
        waitFor("the report posts") { posts.any { it.startsWith("/api/v2/questions/report ") } }
        waitFor("the form closes") { form.dialog?.isShowing != true }
        // The success toast is the newest one once the form has closed.
        assertEquals("Reported successfully", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // asked keeps the query string. The reason travels as type, with its space encoded as %20,
        // and the question travels as qid.
        val sent = asked.first { it.startsWith("/api/v2/questions/report?") }
        assertTrue(sent, sent.contains("type=Wrong%20Question") && sent.contains("qid=q1"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The choice question: an option picked, then Clear, which empties it (posted empty).
        model.onAnsweredForTestOptions(1, "q1", "1", false)
        // The clear must be posted as an empty markedOption for q1, and the model's
        // markedResponses for q1 must become an empty list.
        waitFor("the picked option syncs") { posts.any { it.contains("\"q1\":{\"markedOption\":\"1\"") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button(R.id.clear).performClick()
        waitFor("the cleared option syncs") { posts.any { it.contains("\"q1\":{\"markedOption\":\"\"") } }
        assertEquals(emptyList<String>(), model.getQuestionDetails("q1")!!.markedResponses)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The numerical question: a typed answer, then Clear, which empties it (posted empty).
        button(R.id.save_next_mb).performClick()
        // Two Save & Next clicks move from q1 to q3, which is index 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button(R.id.save_next_mb).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, pager.currentItem)
        model.onNumericalTypeTextInput("q3", "7")
        model.onNumericalTypeSubmit("q3", "7")
        waitFor("the typed answer syncs") { posts.any { it.contains("\"q3\":{\"markedOption\":\"7\"") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Clear on the numerical question also posts an empty markedOption, this time for q3.
        button(R.id.clear).performClick()
        waitFor("the cleared answer syncs") { posts.any { it.contains("\"q3\":{\"markedOption\":\"\"") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(attempt.isFinishing)
        // Save & Submit's confirmation counts no question attempted.
        button(R.id.save_next_mb).performClick()
        // Both answers were cleared, so the confirmation must count 0 attempted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val confirm = page.childFragmentManager.findFragmentByTag("TestAttemptDetailsConfirmationFragment") as DialogFragment
        val summary = confirm.requireView().findViewById<RecyclerView>(R.id.summary_list)
        waitFor("the confirmation's counts") { summary.visibility == View.VISIBLE && summary.childCount == 4 }
        val rows = summary.children.map { texts(it as ViewGroup).filter(String::isNotEmpty).sortedBy { t -> t.first().isDigit() }.toList() }.toList()
        assertEquals(listOf("Attempted", "0"), rows[1])
        // The dialog is dismissed and the activity finished by hand, so the test ends without
        // submitting.
        confirm.dismiss()
        attempt.finish()
    }

    @Test
    fun thePaletteJumpsToATappedQuestionAndPausePauses() {
        val attempt = openAttempt()
        val page = attempt.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TestAttemptFragment
        val pager = page.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.test_vp)
        waitFor("the questions show") { pager.adapter?.itemCount == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The side-navigation and pause icons must both be shown and have a size.
        val icons = listOf(R.id.side_navigation_iv, R.id.pause_iv).map { page.requireView().findViewById<View>(it) }
        icons.forEach { assertTrue("${it.width}x${it.height}", it.isShown && it.width > 0 && it.height > 0) }

        // The palette: the drawer's list of the section's question numbers; a tap on 3 opens the third question.
        icons[0].performClick()
        // The palette is ready once its texts include the section title Reasoning and the numbers
        // 1 to 3.
        val palette = page.requireView().findViewById<View>(R.id.test_analysis_navigation_drawer_fragment)
        val cells = { texts(palette as ViewGroup).filter { it.isNotEmpty() }.toList() }
        waitFor("the palette shows") { cells().containsAll(listOf("Reasoning", "1", "2", "3")) }
        // The drawer has a width, and its list fills that width exactly.
        assertTrue(palette.width > 0 && palette.findViewById<View>(R.id.recycler_view).width == palette.width)
        // find searches depth-first for the first TextView whose text is exactly the given string,
        // and returns null if there is none.
        fun find(group: ViewGroup, text: String): View? = group.children.firstNotNullOfOrNull {
            if (it is TextView && it.text.toString() == text) it else (it as? ViewGroup)?.let { g -> find(g, text) } }
        val three = find(palette as ViewGroup, "3")!!
        assertTrue(three.width > 0 && three.height > 0)
        three.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Tapping 3 moves the pager to index 2.
        assertEquals(2, pager.currentItem)

        // Pause: its dialog, whose proceed syncs the attempt and closes it.
        icons[1].performClick()
        // The pause dialog is a child of the page and is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val pause = page.childFragmentManager.findFragmentByTag("PauseTestFragment") as DialogFragment
        pause.requireView().findViewById<View>(R.id.proceed_mb).performClick()
        // Proceed on the pause dialog must lead the attempt activity to start finishing.
        waitFor("the attempt pauses") { attempt.isFinishing }
    }

    @Test
    fun theLeaderboardTabShowsTheTopThreeSideBySideAndEachRankInAFullWidthRow() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        writeTest()
        // Five students: student i has rank i, name "Student i" and 50 - i marks, so Student 1 has
        // 49.
        write("api/v2/tests/t1/leaderboard.json", """{"success":true,"curTime":"","message":"","data":[${(1..5).joinToString(",") { """{"id":"s$it","name":"Student $it","rank":$it,"marks":${50 - it},"dp":""}""" }}]}""")
        Online.mark()
        // As the submitted attempt opens it.
        val analysis = Robolectric.buildActivity(TestAnalysis2Activity::class.java, Intent(app, TestAnalysis2Activity::class.java).putExtra("key_test_id", "t1")).setup().get()
        // The analysis opens directly with key_test_id t1, without going through the attempt flow.
        val pager = analysis.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
        // Index 2 is the page the leaderboard is read from; false jumps there without a smooth
        // scroll.
        pager.setCurrentItem(2, false)
        // The search covers the activity's fragments and each of their child fragments, so the
        // LeaderBoardFragment is found whichever manager holds it.
        val list = { analysis.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<leaderboard2.LeaderBoardFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.leaderboardRv) }
        // The list is ready with at least two rows: the top-three card and one rank row.
        waitFor("the leaderboard shows") { (list()?.childCount ?: 0) >= 2 }
        val rows = list()!!
        // The leaderboard list spans the pager's full width.
        assertEquals(pager.width, rows.width)
        val box = { view: View -> IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
        // The top card's ids are taken in second, first, third order and must hold Students 2, 1
        // and 3.
        val top = listOf(R.id.second_name_tv, R.id.first_name_tv, R.id.third_name_tv).map { rows.getChildAt(0).findViewById<TextView>(it) }
        assertEquals(listOf("Student 2", "Student 1", "Student 3"), top.map { it.text.toString() })
        // The second row is rank 4. Each view in the top card and in this row must have a width
        // and start at or after its left neighbour's right edge, so they stand side by side.
        val fourth = listOf(R.id.rank_tv, R.id.user_name_tv, R.id.user_marks_tv).map { rows.getChildAt(1).findViewById<TextView>(it) }
        assertEquals("Student 4", fourth[1].text.toString())
        (top.zipWithNext() + fourth.zipWithNext()).forEach { (a, b) -> assertTrue("${box(a)} ${box(b)}", a.width > 0 && box(b).left >= box(a).right) }
    }

    @Test
    fun aSingleSectionTestWhoseTimeRunsOutIsSubmitted() {
        // Sets sectionTimeSharedFlag to false in the test JSON before openAttempt writes it.
        testFlags = "\"sectionTimeSharedFlag\":false,"
        openAttempt()
        val ended = { posts.firstOrNull { it.contains("\"task\":\"submit\"") || it.contains("\"task\":\"sectionalSubmit\"") } }
        // Each pass moves the main looper's clock 30 seconds ahead, so the attempt's timer can run
        // down without any real waiting. The loop ends at the first submit or sectionalSubmit
        // post.
        waitFor("the time runs out") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); ended() != null }
        // In a test with a single section, the ending post must be a full submit.
        assertTrue(ended()!!, ended()!!.contains("\"task\":\"submit\""))
    }

    /**
     * Yields view first, then every descendant, depth-first.
     */
    private fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())

    /**
     * Collects the text of every leaf view under group, depth-first. A leaf that is not a TextView
     * gives an empty string, which callers filter out.
     */
    private fun texts(group: ViewGroup): Sequence<String> = group.children.flatMap {
        if (it is ViewGroup) texts(it) else sequenceOf((it as? TextView)?.text?.toString().orEmpty())
    }
}
