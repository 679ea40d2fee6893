/*
 * Robolectric tests for TestPromotionActivity, the page shown after a test or quiz is handed on,
 * run against a MockWebServer whose dispatcher is given a temporary folder the tests write JSON
 * into. Each test writes the answers it needs and builds a plain activity to act as the caller. It
 * hands a promotion bundle or start params on, and open() turns the intent that caller started
 * into the real activity. waitFor advances the main looper and sleeps until a condition holds,
 * while texts() and find() walk the view tree so assertions read what the screen shows. The tests
 * then check texts, layout geometry and which activity a tap starts.
 */
package testpromotion

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.asmtest.TestModule
import app.basecourse.ui.BaseCourseModule
import app.payment.card.AllPaymentFragment
import app.prefs.AppPrefs
import app.talbelor.SyriLinFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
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
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TestPromotionActivityTest {

    /**
     * JUnit gives each test a fresh folder, so files written by one test never reach another.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // Points ServerAddress.SETTING at this test's server; stopStandIn clears it again so no
        // later test keeps the address of a server that has shut down.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Writes json at path under the folder, creating parent directories first; writeText replaces
     * any earlier file, so a test can change an answer partway through.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Collects the text of every visible TextView under view, depth first in child order. The
     * visibility check comes first, so a hidden group drops its whole subtree: a visible layout
     * holding "1" and a GONE "Correct" yields ["1"].
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls condition for up to 20 seconds, each round advancing the main looper's clock by 100 ms
     * and sleeping 20 ms so background threads can finish. The final assert repeats the check and
     * reports what on failure.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    private fun open(from: Activity): TestPromotionActivity {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so started keeps the first one found
        // instead of being overwritten by a later null.
        waitFor("the promotion opens") { started = started ?: shadowOf(from).nextStartedActivity; started != null }
        // Robolectric records started intents without launching them, so the recorded intent is
        // built into the real activity here.
        return Robolectric.buildActivity(TestPromotionActivity::class.java, started).setup().get()
    }

    @Test
    fun aSubmittedQuizShowsItsMiniAnalysisLessonsReferralAndPassesAndItsAnalysisButtonOpensTheQuestions() {
        // From these numbers the test below expects "2/4" (marks over maxMarks), 0 skipped (2
        // questions minus 1 correct and 1 wrong), 50% accuracy (1 of 2) and "2 attempts".
        write("api/v2/tests/pq1/mini-analysis.json", """{"data":{"draroTo":{"tid":"pq1","name":"Polity Quiz","type":"QUIZ",
            "totalQues":2,"duration":120,"maxMarks":4,"marks":2.0,"correct":1,"wrong":1,"speed":60,"rank":3,"totalStudents":40,"isAnalysisGenerated":true}}}""")
        write("api/v1/mclass-series/lessons.json", """{"success":true,"data":{"lessons":[{"_id":"pl1","mcSeriesName":"Polity Live",
            "properties":{"name":"Parliament Live"}},{"_id":"pl2","mcSeriesName":"Polity Live","properties":{"name":"Courts Live"}}]}}""")
        write("api/v2/students/me/referral-card.json", """{"success":true,"data":{"card":{"title":"Invite a friend","subTitle":"Both get a week free"}}}""")
        // A validity of 2592000000 ms is 30 days, which the rows are expected to show as "Valid
        // for 30 Days", with the cost 199 as "₹199".
        write("api/v2/products/tbpasses.json", """{"data":{"tbPasses":[{"_id":"pp1","title":"Pass Monthly","cost":199,"validity":2592000000,"isRecommended":true}]}}""")
        val quiz = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        // As QuizAttemptFragment.openTestPromotion hands a submitted (not live) quiz on.
        TestModule.sendTestChannelData(Pair(quiz, TestPromotionBundle(testID = "pq1", position = -1, isFinished = true,
            quizEndTime = Date(), testType = "QUIZ", chapterName = "Polity Quiz", b = false, isLiveTest = false, newCourseDesign = false)))
        val page = open(quiz)
        val list = page.findViewById<RecyclerView>(R.id.rv_mock)
        waitFor("the mini analysis shows") { "2/4" in texts(list) }
        // Each count stands over its label, the cells side by side.
        // So do the score, accuracy, speed and attempts, in a row under the counts.
        val cells = listOf(R.id.correct_count_tv, R.id.wrong_count_tv, R.id.skipped_count_tv).map { page.findViewById<View>(it).parent as ViewGroup }
        val stats = listOf(R.id.score_tv, R.id.accuracy_per, R.id.speed, R.id.accuracy_tv).map { page.findViewById<View>(it).parent as ViewGroup }
        assertEquals(listOf(listOf("1", "Correct"), listOf("1", "Incorrect"), listOf("0", "Skipped"), listOf("2/4", "Score"), listOf("50%", "Accuracy"),
            listOf("60 Qs/hr", "Speed"), listOf("2 attempts", "Attempted")), (cells + stats).map { texts(it) })
        (cells + stats).forEach { assertTrue(it.width > 0 && it.height > 0) }
        (cells.zipWithNext() + stats.zipWithNext()).forEach { (a, b) -> assertTrue(b.left >= a.right) }
        // The stats row lies under the counts row: the container of the first stat cell starts at
        // or below the bottom of the container of the first count cell.
        assertTrue((stats[0].parent as View).top >= (cells[0].parent as View).bottom)

        // Name, rank and "/40" (from totalStudents) may sit anywhere in the window; the message
        // prints every text seen if the check fails.
        assertTrue(texts(page.window.decorView).toString(), texts(page.window.decorView).containsAll(listOf("Polity Quiz", "3", "/40")))
        // The lesson cards draw in Compose: their strip's own list holds the two lessons.
        val rows = mutableSetOf<String>()
        // Kept as the largest count seen over all scroll positions, since a lesson strip may be
        // scrolled off by the time the loop ends.
        var lessonCards = 0
        // A RecyclerView only lays out rows near its scroll position, so each position is scrolled
        // to in turn and its texts gathered into rows; the lesson, referral and pass rows further
        // down would never be seen from the top.
        waitFor("the lessons, referral card and pass show") {
            (0 until list.adapter!!.itemCount).forEach { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); rows += texts(list)
                (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.recycler) }.forEach { lessonCards = maxOf(lessonCards, it.adapter?.itemCount ?: 0) } }
            lessonCards == 2 && rows.containsAll(listOf("Invite a friend", "Both get a week free", "Pass Monthly", "₹199", "Valid for 30 Days"))
        }
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Back at the top, the list must span the full width of the activity's root frame.
        assertEquals(page.findViewById<View>(R.id.promotion_activity_fl).width, list.width)
        page.findViewById<View>(R.id.see_analysis).performClick()
        // The analysis button starts QuestionsReattemptActivity, checked by the component's class
        // name.
        assertEquals(QuestionsReattemptActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; unlike texts(), it
     * ignores visibility.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** A submitted quiz's promotion, opened as QuizAttemptFragment.openTestPromotion opens it; its list once [shown] show. */
    private fun openQuizPromotion(vararg shown: String): kotlin.Pair<TestPromotionActivity, RecyclerView> {
        // A reduced mini-analysis with only tid, name, type and marks, enough for the page to load
        // and show "2/4".
        write("api/v2/tests/pq1/mini-analysis.json", """{"data":{"draroTo":{"tid":"pq1","name":"Polity Quiz","type":"QUIZ","maxMarks":4,"marks":2.0}}}""")
        val quiz = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        TestModule.sendTestChannelData(Pair(quiz, TestPromotionBundle(testID = "pq1", position = -1, isFinished = true,
            quizEndTime = Date(), testType = "QUIZ", chapterName = "Polity Quiz", b = false, isLiveTest = false, newCourseDesign = false)))
        val page = open(quiz)
        val list = page.findViewById<RecyclerView>(R.id.rv_mock)
        val rows = mutableSetOf<String>()
        // The gathered set, not the current screen, is tested, so the wanted texts may come from
        // rows that are never on screen together.
        waitFor("${shown.toList()} show") {
            (0 until list.adapter!!.itemCount).forEach { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); rows += texts(list) }
            rows.containsAll(shown.toList())
        }
        return kotlin.Pair(page, list)
    }

    @Test
    fun aTappedGoalCardOpensItsGoalPage() {
        write("api/v1/goals/cards.json", """{"success":true,"data":{"goalCards":[{"_id":"g1","isSubscribed":false,"properties":{"title":"SBI PO"}},
            {"_id":"g2","isSubscribed":false,"properties":{"title":"SSC CGL"}}]}}""")
        val (page, list) = openQuizPromotion("SBI PO", "SSC CGL")
        val goal = list.find("SSC CGL")!!
        // The second goal card must have a size and start at or below the bottom of the first, so
        // the cards stack vertically.
        assertTrue(goal.width > 0 && goal.height > 0 && goal.top >= list.find("SBI PO")!!.bottom)
        goal.performClick()
        waitFor("the goal page opens") { shadowOf(page).peekNextStartedActivity() != null }
        // The intent the tap started is built into a DashboardActivity; the goal page must be the
        // resumed fragment in flContent, carrying the tapped card's id g2.
        val dashboardPage = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val goalPage = dashboardPage.get().supportFragmentManager.findFragmentById(R.id.flContent)
        assertTrue(goalPage.toString(), goalPage is SyriLinFragment && goalPage.isResumed)
        assertEquals("g2", goalPage!!.arguments?.getString("goal_id"))
        // The goal page's tab row left a frame pending, which the next test's setup ran with no
        // application: the page is closed here.
        dashboardPage.pause().stop().destroy()
    }

    @Test
    fun thePassesEndInBuyWhichOpensTheChosenPassesPayment() {
        // Pass Yearly is the recommended one, so before any pick the Buy row names it, which
        // openQuizPromotion waits for as "Buy Pass Yearly Pass".
        write("api/v2/products/tbpasses.json", """{"data":{"tbPasses":[{"_id":"pp1","type":"globalPass","title":"Pass Monthly","cost":199,"validity":2592000000,"isJuspayTrans":true},
            {"_id":"pp2","type":"globalPass","title":"Pass Yearly","cost":999,"validity":31536000000,"isRecommended":true,"isJuspayTrans":true}]}}""")
        // Student and payment-auth answers for the payment page that this test ends on.
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9999999999"}}""")
        write("api/v1/students/juspay-auth.json", """{"success":true,"data":{"sid":"student-1","customer_id":"cust1"}}""")
        val (page, list) = openQuizPromotion("Pass Monthly", "Pass Yearly", "Buy Pass Yearly Pass")
        // The Buy row is near the end of the list, so the list is scrolled to the last position
        // and idled to lay it out.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Climbs from a view to its ancestor that is a direct child of list, i.e. the whole row;
        // first() throws if there is none, including when v is null.
        fun row(v: View?) = generateSequence(v) { it.parent as? View }.first { it.parent == list }
        // The student picks the monthly pass: Buy names it.
        row(list.find("Pass Monthly")).performClick()
        waitFor("Buy names the monthly pass") { list.find("Buy Pass Monthly Pass") != null }
        val buy = list.find("Buy Pass Monthly Pass")!!
        // The Buy row has a size and sits below the Pass Yearly row.
        assertTrue(buy.width > 0 && buy.height > 0 && row(buy).top >= row(list.find("Pass Yearly")).bottom)
        buy.performClick()
        waitFor("the payment page opens") { shadowOf(page).peekNextStartedActivity() != null }
        val payment = Robolectric.buildActivity(AllPaymentsActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val fragment = payment.supportFragmentManager.findFragmentByTag("allPaymentFragment") as AllPaymentFragment
        // "₹ 199" is the monthly pass's cost, so the pass picked by the tap, not the recommended
        // 999 one, reached the payment page.
        waitFor("the pass's price shows") { fragment.binding.tvPrice.text.toString() == "₹ 199" }
    }

    @Test
    fun aLiveQuizBeforeItsResultOffersItsShare() {
        // A live quiz whose analysis is not generated yet and whose end time lies far ahead, so
        // its result is still to come.
        write("api/v2/tests/lq1/mini-analysis.json", """{"data":{"draroTo":{"tid":"lq1","name":"Live GK","type":"QUIZ","maxMarks":4,"marks":2.0,
            "isLiveModule":true,"isAnalysisGenerated":false,"endTime":"2099-01-01T10:00:00Z","analysisAfter":60,"shouldShowWAReportCard":true}}}""")
        val quiz = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        TestModule.sendTestChannelData(Pair(quiz, TestPromotionBundle(testID = "lq1", position = -1, isFinished = false,
            quizEndTime = Date(), testType = "QUIZ", chapterName = "Live GK", b = false, isLiveTest = true, newCourseDesign = false)))
        val page = open(quiz)
        // The safe call keeps the wait polling if share_container is not in the layout yet.
        waitFor("the result time shows") { page.findViewById<View>(R.id.share_container)?.isShown == true }
        val share = page.findViewById<View>(R.id.share_container)

        assertTrue(texts(share).contains("Share") && share.width > 0)
        assertTrue(page.findViewById<View>(R.id.container_cta).let { it.isShown && it.height > 0 })
        share.performClick()
        // Sharing goes through the system chooser, so the started intent's action is
        // ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).nextStartedActivity?.action)
    }

    @Test
    fun aCourseQuizShowsItsSectionAndOpensTheNextActivity() {
        // Marks 4 of maxMarks 4, shown as "4/4".
        write("api/v2/tests/m1/mini-analysis.json", """{"data":{"draroTo":{"tid":"m1","name":"Chapter Quiz","type":"QUIZ","maxMarks":4,"marks":4.0}}}""")
        // The entity answer supplies the section name and a next activity of type Video, expected
        // as "Polity" and "Next: Video".
        write("api/v1/class/c1/entity/m1.json", """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{
            "sectionInfo":{"sectionId":"s1","sectionName":"Polity"},"nextActivity":{"type":"Video","id":"v1","name":"Parliament"}}}""")
        val modules = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        // A course module list's attempted quiz (ValtaRaLaunch opens its promotion with the section).
        val params = DailyQuizAnalysisActivityParams().apply { moduleId = "m1"; courseId = "c1"; courseName = "Polity Course"; sectionId = "s1"; sectionName = "Polity" }
        // Here the promotion is started through BaseCourseModule with the caller and the course
        // params, not through the test channel.
        BaseCourseModule.initBaseCourseValtaRa(kotlin.Pair(modules, params))
        val page = open(modules)
        val next = page.findViewById<View>(R.id.ll_pass_header)
        // Waits for both the next-activity header and the mini-analysis, so neither assertion
        // below runs on a half-loaded page.
        waitFor("the next activity shows") { next.isShown && "4/4" in texts(page.findViewById(R.id.rv_mock)) }

        assertTrue(texts(page.findViewById(R.id.other)).containsAll(listOf("Polity", "Next: Video")))
        // The section panel ends at or above the top of the list.
        assertTrue(page.findViewById<View>(R.id.other).bottom <= page.findViewById<View>(R.id.rv_mock).top)
        next.performClick()
        val video = shadowOf(page).nextStartedActivity
        // A Video next activity opens CourseVideoActivity.
        assertEquals(CourseVideoActivity::class.java.name, video?.component?.className)
    }

    @Test
    fun theRecommendedCoursesShowTheirTitlesUnderTheirHeadingAndATouchOpensTheCourse() {
        write("api/v2/tests/lt1/mini-analysis.json", """{"data":{"draroTo":{"tid":"lt1","name":"Live Mock 1","type":"TEST","maxMarks":4,"marks":3.0}}}""")
        // Two recommended courses; pc2 is the second one, which the touch below must open.
        write("api/v1/tests/lt1/recommend.json", """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"items":{"premiumClasses":[
            {"_id":"pc1","titles":"SSC CGL Live Batch","cost":999,"oldCost":1999},{"_id":"pc2","titles":"Bank PO Live Batch","cost":799,"oldCost":1499}]}}}""")
        val explore = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        // As TestSeriesExploreFragment.openTestPromotion opens a live panel test's promotion.
        TestPromotionActivity.start(explore, TestPromoStartParams("lt1", -1, false, Date(), "TEST", "c1", "Live Mock 1"))
        val page = open(explore)
        val list = page.findViewById<RecyclerView>(R.id.rv_mock)
        waitFor("the recommended courses show") {
            (0 until list.adapter!!.itemCount).firstOrNull { list.adapter!!.getItemViewType(it) == R.layout.course_item }?.let { list.scrollToPosition(it + 1) }
            shadowOf(Looper.getMainLooper()).idle()
            list.find("Bank PO Live Batch") != null
        }
        // Window y of a view's top; window coordinates let views in different parents be compared.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val heading = list.find("LIVE COACHING")!!
        val first = list.find("SSC CGL Live Batch")!!
        val second = list.find("Bank PO Live Batch")!!
        listOf(heading, first, second).forEach { assertTrue(it.width > 0 && it.height > 0) }
        // The heading lies above the first course and the first above the second, each ending
        // before the next starts.
        assertTrue(top(first) >= top(heading) + heading.height && top(second) >= top(first) + first.height)
        // A finger at the second course's centre.
        val row = generateSequence(second) { it.parent as? View }.first { it.parent == list }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val (x, y) = (at[0] + row.width / 2f) to (at[1] + row.height / 2f)
        // Down then up at the row centre, both with down time 0 and event time 10, dispatched from
        // the decor view so hit testing, not a direct click call, finds the row.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 10, it, x, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        val course = shadowOf(page).nextStartedActivity
        assertEquals(VelviRaActivity::class.java.name, course?.component?.className)
        // The course extra is the touched row's id, pc2.
        assertEquals("pc2", course!!.getStringExtra("course_id"))
    }

    @Test
    fun aScholarshipTestsPromotionWithItsMeritListShowsItsAnalysis() {
        write("api/v2/tests/st1/mini-analysis.json", """{"data":{"draroTo":{"tid":"st1","name":"Scholarship Mock","type":"TEST","maxMarks":4,"marks":3.0}}}""")
        // An empty merit list, yet the page is expected to end with the scholarship leaderboard
        // row.
        write("api/v2/tests/st1/meritlist.json", """{"success":true,"data":[]}""")
        val attempt = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        // As TestAttemptFragment.openAnalysisOrPromotion hands a submitted live scholarship test on.
        TestModule.sendTestChannelData(Pair(attempt, TestPromotionBundle("st1", -1, false, Date(), "TEST", "", "Scholarship Mock",
            true, true, "sch1", false, true)))
        val page = open(attempt)
        val list = page.findViewById<RecyclerView>(R.id.rv_mock)
        waitFor("the mini analysis and the merit list's row") {
            // More than one item means rows beyond the mini-analysis have arrived; "3/4" is marks
            // 3 of 4.
            list.adapter!!.itemCount > 1 && "3/4" in texts(list)
        }
        val last = list.adapter!!.itemCount - 1
        // The adapter's view types are layout ids, so the last row's type is compared with
        // scholarship_leaderboard_rv.
        assertEquals(R.layout.scholarship_leaderboard_rv, list.adapter!!.getItemViewType(last))
        list.scrollToPosition(last)
        shadowOf(Looper.getMainLooper()).idle()
        // A holder at the last position exists only once that row has been laid out after the
        // scroll.
        assertTrue(list.findViewHolderForAdapterPosition(last) != null && "Scholarship Mock" in texts(page.window.decorView))
    }
}
