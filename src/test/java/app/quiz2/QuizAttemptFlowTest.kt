package app.quiz2

import android.app.Activity
import android.os.Looper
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

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private val posts = CopyOnWriteArrayList<String>()

    @Before
    fun startStandIn() {
        val standIn = DataFolderDispatcher(folder.root)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method == "POST") posts += "${request.requestUrl?.encodedPath} ${request.body.clone().readUtf8()}"
                return standIn.dispatch(request)
            }
        }
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    @Test
    fun aDailyQuizAnsweredAndSubmittedReachesItsResult() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        write("api/v1/tests/qz1/instructions.json",
            """{"success":true,"data":{"title":"Daily GK","duration":120,"sections":[{"qCount":2,"maxM":4}],"languages":["English"]}}""")
        write("api/v2/tests/qz1/state.json", """{"success":true,"data":{"isActive":true,"remT":120,"stuActivityCount":0}}""")
        val question = { id: String, text: String ->
            """{"_id":"$id","lang":"English","type":"mcq","posMarks":2,"negMarks":0,
               "ques":{"value":"<p>$text</p>","options":[{"prompt":"A","value":"Delhi"},{"prompt":"B","value":"Agra"}]}}"""
        }
        write("api/v2.2/tests/qz1.json",
            """{"success":true,"data":{"title":"Daily GK","duration":120,"languages":["English"],
               "langFilteredSections":[{"title":"GK","time":120,"qCount":2,"SSNo":1,
               "langFilteredQuestions":[${question("q1", "Capital of India?")},${question("q2", "Taj Mahal is in?")}]}]}}""")
        write("api/v2/tests/qz1/responses.json", """{"success":true,"data":{}}""")
        write("api/v1/saved-question/test/qz1.json", """{"data":{"qids":[]}}""")
        write("api/v1/tests/qz1.json", """{"success":true,"data":{}}""")
        val quizzes = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()

        // A daily quiz's row on the quizzes page opens it through the launcher.
        val quiz = TestSeriesSectionTest(id = "qz1", title = "Daily GK", type = "QUIZ", screen = "QUIZ", isFree = true)
        LoginModuleLauncher.launchTestQuestions(quizzes, TestQuestionsActivityBundle(quiz, true, "All Quizzes"))
        val attempt = Robolectric.buildActivity(TestAttemptActivity::class.java, shadowOf(quizzes).nextStartedActivity).setup().get()
        // The overview starts a single-language quiz by its own countdown.
        val model = ViewModelProvider(attempt).get(TestAttemptSharedViewModel::class.java)
        waitFor("the questions") {
            model.getQuestionDetails("q1") != null && attempt.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is QuizAttemptFragment
        }

        // An answer through the page's bridge is synced and the quiz stays open.
        model.onAnsweredForTestOptions(1, "q1", "1", false)
        waitFor("the answer syncs") { posts.any { it.contains("\"task\":\"sync\"") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(attempt.isFinishing)

        // Submit, then the confirmation's proceed.
        val page = attempt.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as QuizAttemptFragment
        page.requireView().findViewById<View>(R.id.submit_quiz_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val confirm = page.childFragmentManager.findFragmentByTag("ASMPauseTestConfirmationDialogFragment") as DialogFragment
        confirm.requireView().findViewById<View>(R.id.proceed_mb).performClick()
        val started = mutableListOf<String?>()
        waitFor("the result opens") {
            generateSequence { shadowOf(attempt).nextStartedActivity }.forEach { started += it.component?.className }
            TestPromotionActivity::class.java.name in started
        }

        assertTrue(posts.any { it.contains("\"task\":\"submit\"") })
        assertTrue(attempt.isFinishing)
    }
}
