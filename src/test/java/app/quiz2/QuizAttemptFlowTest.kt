/*
 * Drives the quiz attempt flow end to end under Robolectric against a MockWebServer. The server is
 * started before each test with its address in a system property, and stopped after. Its
 * dispatcher records each POST's path and body in posts, then hands the request to a
 * DataFolderDispatcher over the temporary folder, so tests can count sync and submit calls. Each
 * test writes a quiz's files with writeQuiz, opens the quiz from a bare activity through the
 * launcher with openQuiz, and uses waitFor to advance the main looper until a screen reaches the
 * expected state. writeQuiz also initialises the app's prefs and context, so it must run before
 * openQuiz.
 */
package app.quiz2

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import androidx.core.view.children
import android.widget.TextView
import android.widget.Button
import android.view.ViewGroup
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import app.question.webview.TestAttemptSharedViewModel
import app.valtara.LoginModuleLauncher
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class QuizAttemptFlowTest {

    /**
     * A fresh folder for each test, deleted afterwards, from which the dispatcher serves the
     * quiz's JSON files.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit creates a new instance for each test method, so each test gets its own server.
     */
    private val server = MockWebServer()
    /**
     * Appended to from MockWebServer's request threads while the test thread reads it, hence a
     * thread-safe list.
     */
    private val posts = CopyOnWriteArrayList<String>()

    @Before
    fun startStandIn() {
        val standIn = DataFolderDispatcher(folder.root)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Each POST is recorded as its encoded path, a space and its body. clone() reads a
                // copy of the body buffer, so the forwarded request keeps its bytes. The tests
                // then match on fragments such as "task":"sync".
                if (request.method == "POST") posts += "${request.requestUrl?.encodedPath} ${request.body.clone().readUtf8()}"
                return standIn.dispatch(request)
            }
        }
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        // The address is cleared along with shutting the server down, so no later test sends
        // requests to a stopped server.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Creates any missing parent directories first, e.g. api/v2/tests/qz1 for
     * api/v2/tests/qz1/state.json.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Each round advances the main looper's clock by 100 ms, which runs timers such as the
     * overview's countdown, then sleeps 20 ms for background threads. After 20 s of wall time the
     * final assertTrue fails with the given description.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    /** A quiz of two questions in these languages (the Hindi questions answer the Hindi request). */
    private fun writeQuiz(id: String, vararg languages: String) {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        // Quotes and joins the languages, so English and Hindi give "English","Hindi" inside the
        // JSON arrays; with no languages, as in the load-failure test, the arrays are empty.
        val names = languages.joinToString(",") { "\"$it\"" }
        // qCount 2 and maxM 4 are the figures the two-language test reads back as 2 and 4 on the
        // overview.
        write("api/v1/tests/$id/instructions.json",
            """{"success":true,"data":{"title":"Daily GK","duration":120,"sections":[{"qCount":2,"maxM":4}],"languages":[$names]}}""")
        write("api/v2/tests/$id/state.json", """{"success":true,"data":{"isActive":true,"remT":120,"stuActivityCount":0}}""")
        // Builds one two-option MCQ whose lang field is the requested language, which is how the
        // two-language test tells Hindi questions from English ones.
        val question = { qid: String, lang: String, text: String ->
            """{"_id":"$qid","lang":"$lang","type":"mcq","posMarks":2,"negMarks":0,
               "ques":{"value":"<p>$text</p>","options":[{"prompt":"A","value":"Delhi"},{"prompt":"B","value":"Agra"}]}}"""
        }
        // Hindi goes to a file whose name carries testLang=Hindi after @, so only the Hindi
        // request finds it; every other language writes the plain file, and the last one written
        // wins.
        for (lang in languages) {
            write(if (lang == "Hindi") "api/v2.2/tests/$id@testLang=Hindi.json" else "api/v2.2/tests/$id.json",
                """{"success":true,"data":{"title":"Daily GK","duration":120,"languages":[$names],
                   "langFilteredSections":[{"title":"GK","time":120,"qCount":2,"SSNo":1,
                   "langFilteredQuestions":[${question("q1", lang, "Capital of India?")},${question("q2", lang, "Taj Mahal is in?")}]}]}}""")
        }
        // The attempt's remaining requests get success responses with empty data rather than
        // missing files.
        write("api/v2/tests/$id/responses.json", """{"success":true,"data":{}}""")
        write("api/v1/saved-question/test/$id.json", """{"data":{"qids":[]}}""")
        write("api/v1/tests/$id.json", """{"success":true,"data":{}}""")
    }

    /** A daily quiz's row on the quizzes page opens it through the launcher. */
    private fun openQuiz(id: String): TestAttemptActivity {
        // A bare activity serves as the launcher's context. Robolectric records the intent the
        // launcher starts, and that intent then builds TestAttemptActivity.
        val quizzes = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        val quiz = TestSeriesSectionTest(id = id, title = "Daily GK", type = "QUIZ", screen = "QUIZ", isFree = true)
        LoginModuleLauncher.launchTestQuestions(quizzes, TestQuestionsActivityBundle(quiz, true, "All Quizzes"))
        return Robolectric.buildActivity(TestAttemptActivity::class.java, shadowOf(quizzes).nextStartedActivity).setup().get()
    }

    /**
     * Gives a view's rectangle on screen, e.g. a 200 by 48 view at (40, 300) gives Rect(40, 300,
     * 240, 348), so views in different parents can be compared.
     */
    private fun View.bounds() = IntArray(2).also { getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    @Test
    fun aDailyQuizAnsweredAndSubmittedReachesItsResult() {
        writeQuiz("qz1", "English")
        val attempt = openQuiz("qz1")
        // The overview starts a single-language quiz by its own countdown.
        val model = ViewModelProvider(attempt).get(TestAttemptSharedViewModel::class.java)
        // The questions' tabs show (the model holds the questions on its loader's thread before the screen takes them).
        waitFor("the questions") {
            (attempt.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? QuizAttemptFragment)?.view?.findViewById<TabLayout>(R.id.quiz_tab_layout)?.tabCount == 2
        }

        // An answer through the page's bridge is synced and the quiz stays open.
        model.onAnsweredForTestOptions(1, "q1", "1", false)
        waitFor("the answer syncs") { posts.any { it.contains("\"task\":\"sync\"") } }
        // Another simulated second lets any further sync, or a close of the screen, happen before
        // the checks; that gives meaning to the count of exactly one sync and to the screen still
        // being open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(attempt.isFinishing)
        assertEquals(posts.toString(), 1, posts.count { it.contains("\"task\":\"sync\"") })

        // Submit, then the confirmation's proceed.
        val page = attempt.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as QuizAttemptFragment
        // The click shows a confirmation dialog in the fragment's child manager, which is reached
        // by its tag after a simulated second.
        page.requireView().findViewById<View>(R.id.submit_quiz_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val confirm = page.childFragmentManager.findFragmentByTag("ASMPauseTestConfirmationDialogFragment") as DialogFragment
        // The question over Cancel and Proceed, side by side.
        val message = confirm.requireView().findViewById<TextView>(R.id.pause_message)
        val cancel = confirm.requireView().findViewById<Button>(R.id.cancel_mb)
        val proceed = confirm.requireView().findViewById<Button>(R.id.proceed_mb)
        assertEquals("Are you sure you want to submit the quiz?", message.text.toString())
        assertEquals(listOf("Cancel", "Proceed"), listOf(cancel.text.toString(), proceed.text.toString()))
        // Cancel must start at or below the message's bottom and end at or left of Proceed's left
        // edge.
        assertTrue(message.bounds().bottom <= cancel.bounds().top && cancel.bounds().right <= proceed.bounds().left)
        // A shared top and a nonzero width show that the buttons sit on one row and are laid out.
        assertTrue(cancel.width > 0 && cancel.bounds().top == proceed.bounds().top)
        proceed.performClick()
        val started = mutableListOf<String?>()
        waitFor("the result opens") {
            // generateSequence drains every intent started so far until the first null, so the
            // result screen is found even if other activities were started before it.
            generateSequence { shadowOf(attempt).nextStartedActivity }.forEach { started += it.component?.className }
            TestPromotionActivity::class.java.name in started
        }

        // The submit reached the server as a POST, and the attempt screen closed after it.
        assertTrue(posts.any { it.contains("\"task\":\"submit\"") })
        assertTrue(attempt.isFinishing)
    }

    @Test
    fun aSingleLanguageQuizsCountdownHidesItsStartButton() {
        writeQuiz("qz4", "English")
        val attempt = openQuiz("qz4")
        // Looked up afresh on each call because the overview fragment and its view may not exist
        // yet; it returns null until they do.
        val overview = { attempt.supportFragmentManager.fragments.filterIsInstance<QuizOverviewFragment>().firstOrNull()?.view }
        waitFor("the countdown") { overview()?.findViewById<View>(R.id.auto_start_tv)?.isShown == true }
        // With one language the countdown is shown and the start button is not.
        assertFalse(overview()!!.findViewById<View>(R.id.start_quiz_mb).isShown)
    }

    @Test
    fun aQuizThatFailsToLoadShowsItsErrorPanelAlone() {
        writeQuiz("qz3")
        File(folder.root, "api/v1/tests/qz3/instructions.json").delete() // the overview's details: 404
        val attempt = openQuiz("qz3")
        val overview = { attempt.supportFragmentManager.fragments.filterIsInstance<QuizOverviewFragment>().firstOrNull()?.view }
        // Gives all shown Buttons anywhere in the overview's hierarchy, and an empty list while
        // the overview has no view.
        val shownButtons = { overview()?.let { views(it) }.orEmpty().filterIsInstance<Button>().filter { it.isShown } }
        waitFor("the error panel") { shownButtons().any { it.text.toString() == "RETRY" } }
        val page = overview()!!
        assertTrue(views(page).any { it.isShown && it is TextView && it.text.toString() == "Something went wrong. Please try again." })
        // No empty form under it: the quiz's name, rows and Start quiz wait for its data.
        val form = listOf(R.id.quiz_name_tv, R.id.question_count_label, R.id.marks_label, R.id.time_label, R.id.start_quiz_mb)
        // Maps each shown form view to its resource entry name, so a failure names the views that
        // showed; the expected result is none.
        assertEquals(emptyList<String>(), form.map { page.findViewById<View>(it) }.filter { it.isShown }.map { it.resources.getResourceEntryName(it.id) })
    }

    @Test
    fun aQuizInTwoLanguagesStartsInTheLanguagePickedOnItsOverview() {
        writeQuiz("qz2", "English", "Hindi")
        val attempt = openQuiz("qz2")
        val model = ViewModelProvider(attempt).get(TestAttemptSharedViewModel::class.java)
        val overview = { attempt.supportFragmentManager.fragments.filterIsInstance<QuizOverviewFragment>().firstOrNull()?.view }
        // The title appearing signals that the instructions have loaded.
        waitFor("the overview") { overview()?.findViewById<TextView>(R.id.quiz_name_tv)?.text?.toString() == "Daily GK" }
        val page = overview()!!
        // A further simulated second lets pending layout work settle before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The quiz's figures, one row under another, and the language card on screen.
        val shown = listOf(R.id.quiz_name_tv, R.id.question_count_tv, R.id.marks_tv, R.id.time_tv, R.id.select_language_cv, R.id.start_quiz_mb)
            .map { page.findViewById<View>(it) }
        assertEquals(listOf("2", "4"), listOf(R.id.question_count_tv, R.id.marks_tv).map { page.findViewById<TextView>(it).text.toString() })
        // zipWithNext pairs neighbours (name with count, count with marks, and so on), and each
        // view must end at or above the next one's top.
        shown.zipWithNext().forEach { (above, below) -> assertTrue("${above.bounds()} ${below.bounds()}", above.bounds().bottom <= below.bounds().top) }
        // Every view must be shown, have height and end within the page's bottom, so none is
        // pushed off screen.
        assertTrue(shown.all { it.isShown && it.height > 0 && it.bounds().bottom <= page.height })
        assertEquals(attempt.getString(R.string.start_quiz), page.findViewById<Button>(R.id.start_quiz_mb).text.toString())

        // The card opens the language sheet; Hindi picked there is the quiz's language.
        page.findViewById<View>(R.id.select_language_cv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if more than one overview fragment is attached; the language sheet lives
        // in that fragment's child manager.
        val host = attempt.supportFragmentManager.fragments.filterIsInstance<QuizOverviewFragment>().single()
        val sheet = host.childFragmentManager.findFragmentByTag("ChooseLanguageBottomSheetFragment") as DialogFragment
        // The sheet's root is itself the list of choices, with one TextView per language in the
        // order given to writeQuiz.
        val choices = sheet.requireView() as ViewGroup
        assertEquals(listOf("English", "Hindi"), choices.children.map { (it as TextView).text.toString() }.toList())
        // Child 1 is Hindi, per the order just asserted.
        choices.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hindi", page.findViewById<TextView>(R.id.selected_language_tv).text.toString())

        page.findViewById<View>(R.id.start_quiz_mb).performClick()
        waitFor("the Hindi questions") {
            // Passes once q1 comes back in Hindi, served from the testLang=Hindi file, and the
            // attempt fragment fills the container.
            model.getQuestionDetails("q1")?.questionLang == "Hindi" && attempt.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is QuizAttemptFragment
        }
        assertEquals("Hindi", model.getSelectedLangDataName())
    }
    /**
     * Flattens a hierarchy depth-first, with each view placed before its children.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
}
