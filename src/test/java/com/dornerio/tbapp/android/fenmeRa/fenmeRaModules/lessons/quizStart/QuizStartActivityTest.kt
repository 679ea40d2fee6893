/*
 * Checks that starting a lesson's quiz through QuizStartActivity forwards to TestAttemptActivity,
 * whose QuizOverviewFragment loads the quiz's instructions from a MockWebServer answering from
 * JSON files in a temporary folder. QuizStartActivity finishes once it has started the attempt.
 * The test builds the attempt screen from that started intent and polls the main looper until the
 * quiz name arrives.
 */
package com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.quizStart

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import app.quiz2.QuizOverviewFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
class QuizStartActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        // The dispatcher is given the folder's root; the files are written later in the test,
        // before any screen requests them.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun aLessonsQuizOpensTheOverviewOfTheQuizOfItsClass() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // Given a FirebaseRemoteConfig instance before any screen opens.
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        // Two languages and none chosen yet: the overview waits for the student's choice.
        write(
            "api/v1/tests/quiz-1/instructions.json",
            """{"success":true,"data":{"title":"Percentages Quiz","duration":300,"sections":[{"qCount":10,"maxM":20}],"languages":["English","Hindi"]}}"""
        )
        // The state answers only the quiz of the lesson's class.
        write("api/v2/tests/quiz-1/state@parentType=class&parentId=class-1&lessonId=lesson-1.json", """{"success":true,"data":{}}""")
        // LessonFragment's fresh start of a course quiz.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        QuizStartActivity.start(opener, "class-1", "quiz-1", "10 Ques", "Quiz 1", "course-1", "lesson-1", "Course", true)
        val start = Robolectric.buildActivity(QuizStartActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        // QuizStartActivity only forwards: it is already finishing by the end of setup.
        assertTrue(start.isFinishing)

        // Built from the intent QuizStartActivity started, as the system would launch it.
        val attempt = Robolectric.buildActivity(TestAttemptActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        val overview = attempt.supportFragmentManager.findFragmentByTag("QuizOverviewFragment") as QuizOverviewFragment
        val name = overview.requireView().findViewById<TextView>(R.id.quiz_name_tv)
        // Polls for up to 20 s without asserting, so a timeout shows up as the name assertion
        // below failing.
        val end = System.currentTimeMillis() + 20_000
        while (name.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(overview.isResumed)
        assertEquals("Percentages Quiz", name.text.toString())
        // The question count shown is qCount 10 from the single section.
        assertEquals("10", overview.requireView().findViewById<TextView>(R.id.question_count_tv).text.toString())
        assertEquals(View.VISIBLE, overview.requireView().findViewById<View>(R.id.select_language_cv).visibility)
    }
}
