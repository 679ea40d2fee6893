/*
 * Runs the older daily-quiz screen from a quiz row's launch through submission to its result page,
 * against a MockWebServer built on a temporary folder. startStandIn wraps the folder-based
 * dispatcher so that every request is also logged, as method, path and body, in asked. waitFor
 * puts that log in its failure message, and the final assertions search it for the requests the
 * screen must have made. The launch goes through LoginModuleLauncher twice. The first recorded
 * Intent's extras become the parameters for openDailyQuizAttempt, and the Intent that call records
 * builds the activity under test.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import app.prefs.AppPrefs
import app.valtara.LoginModuleLauncher
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParamsForNewInterface
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.ServerAddress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class DailyQuizAttemptActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    /**
     * MockWebServer's dispatch threads write to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()

    @Before
    fun startStandIn() {
        val standIn = DataFolderDispatcher(folder.root)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The body is read from a clone so the recorded request's buffer is not consumed
                // before the wrapped dispatcher sees it. A space separates the path from the body,
                // and the POST check below depends on that.
                asked += "${request.method} ${request.requestUrl?.encodedPath} ${request.body.clone().readUtf8()}"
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

    /**
     * Unlike idle(), idleFor moves the main looper's clock forward 100 ms on each pass, so delayed
     * tasks run too. After 20 seconds it fails with what and the request log.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what + " " + asked, condition())
    }

    @Test
    fun theOlderQuizScreenSubmitsAnAnsweredQuizAndOpensItsResult() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val question = { id: String, text: String ->
            """{"_id":"$id","posMarks":2,"en":{"value":"<p>$text</p>","options":[{"prompt":"A","value":"Delhi"},{"prompt":"B","value":"Agra"}]}}"""
        }
        // The quiz (and its submit, on the same path), its state and responses, and its course's quiz list.
        write("api/v1/tests/qz1.json", """{"success":true,"data":{"title":"Daily GK","duration":120,"languages":["English"],
            "sections":[{"questions":[${question("q1", "Capital of India?")},${question("q2", "Taj Mahal is in?")}]}]}}""")
        // The state reports the quiz as not attempted, with remaining time equal to the quiz's
        // duration of 120.
        write("api/v1/tests/qz1/state.json", """{"success":true,"data":{"remainingTimeInSec":120,"attempted":false}}""")
        write("api/v1/tests/qz1/responses.json", """{"success":true,"data":{}}""")
        // The course's quiz list; the test later requires a GET to this path to have been made.
        write("api/v1/courses/c1/products.json", """{"success":true,"data":{"quizzes":[{"id":"qz1","title":"Daily GK","isFree":true}],"categories":[]}}""")
        val quizzes = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Gives the active network the INTERNET capability, so the app sees a connected network.
        val connectivity = quizzes.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // The quiz row's extras, as the attempt screen hands them on to the older screen.
        val quiz = TestSeriesSectionTest(id = "qz1", title = "Daily GK", type = "QUIZ", screen = "QUIZ", isFree = true, course = TestSeriesSectionTest.Course(id = "c1"))
        // launchTestQuestions only records an Intent on the plain activity, and its extras are
        // read back from there.
        LoginModuleLauncher.launchTestQuestions(quizzes, TestQuestionsActivityBundle(quiz, true, "All Quizzes"))
        val params = DailyQuizAttemptActivityParamsForNewInterface().apply { extras = shadowOf(quizzes).nextStartedActivity.extras }
        LoginModuleLauncher.openDailyQuizAttempt(quizzes, params)
        val attempt = Robolectric.buildActivity(DailyQuizAttemptActivity::class.java, shadowOf(quizzes).nextStartedActivity).setup().get()
        // The questions count as shown once the pager has an adapter.
        waitFor("the questions show") { attempt.findViewById<ViewPager>(R.id.questions_view_pager).adapter != null }

        // Answers the first question (index 0) with "1" directly through the activity's callback,
        // so the submission carries an answer.
        attempt.onAnswered(0, "1", null)
        attempt.findViewById<View>(R.id.submit_button).performClick()
        // Idling lets the confirmation dialog appear; its positive button is then pressed.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The quiz's result opens on the promotion page, and the quiz screen closes.
        var opened: Intent? = null
        // nextStartedActivity removes the Intent it returns. The first non-null one is therefore
        // kept across passes, while the wait continues until the screen is also finishing.
        waitFor("the result") { opened = opened ?: shadowOf(attempt).nextStartedActivity; opened != null && attempt.isFinishing }

        assertTrue(asked.toString(), asked.any { it.startsWith("GET /api/v1/courses/c1/products") })
        // The space after qz1 matches only the quiz's own path, not qz1/state or qz1/responses,
        // and the body must contain the submit task.
        assertTrue(asked.toString(), asked.any { it.startsWith("POST /api/v1/tests/qz1 ") && it.contains("\"task\":\"submit\"") })
        assertEquals(TestPromotionActivity::class.java.name, opened!!.component?.className)
        // The start_params extra must be a TestPromoStartParams that names this quiz's id, type
        // and title.
        val result = opened!!.getParcelableExtra<TestPromoStartParams>("start_params")!!
        assertEquals(listOf("qz1", "QUIZ", "Daily GK"), listOf(result.testId, result.type, result.testName))
    }
}
