/*
 * Robolectric tests of the question reattempt screen. The first test skips the network by setting
 * the shared view model's result directly, then checks the title, the starting page chosen by the
 * "ques_id" extra, paging, and a section filter. The second test writes a solutions response into
 * a temporary folder and serves it from a MockWebServer whose URL goes in the ServerAddress system
 * property. It opens the screen through the same start call the analysis page uses and waits for
 * the load, then checks each page's WebView HTML in reattempt and solution modes. Both tests set
 * up AppContextHolder, AppPrefs and the remote config before building the activity.
 */
package com.dornerio.tbapp.test.solutions.reattemptScreen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import app.zentano.QuestionsReAttemptFragment
import app.zentano.ReAttemptQuestionsSharedViewModel
import app.zentano.ZentaNoFragment
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuestionsReattemptActivityTest {

    /**
     * Builds a question item whose id is also its Question's id, whose HTML reads "Question
     * <num>", with a default Answer and a CORRECT state.
     */
    private fun item(id: String, num: String, section: String) =
        ZentaNoQuestionItem(id, num, section, Question(id = id, HTMLValue = "Question $num"), Answer(), Questions.QuestionState.CORRECT)

    @Test
    fun theScreenPagesThroughTheLoadedQuestionsAndASectionFilterNarrowsThem() {
        // These singletons are set up before the activity is built, so they are ready when the
        // screen's setup runs.
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        // The extras give the test id, the toolbar title and the question to open on; "q2" is the
        // second of the three items, so the pager should start at index 1.
        val intent = Intent(app, QuestionsReattemptActivity::class.java)
            .putExtra("key_test_id", "t1").putExtra("key_test_name", "Mock Test").putExtra("ques_id", "q2")
        val activity = Robolectric.buildActivity(QuestionsReattemptActivity::class.java, intent).setup().get()
        // Runs the main-thread work posted during setup, so the fragment transaction has been
        // committed before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws unless the activity holds exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as QuestionsReAttemptFragment
        // Asks the activity's ViewModelStore, so this is the same activity-scoped instance the
        // fragment observes.
        val viewModel = ViewModelProvider(activity)[ReAttemptQuestionsSharedViewModel::class.java]

        val data = ZentaNoData(arrayListOf(item("q1", "1", "Maths"), item("q2", "2", "Maths"), item("q3", "3", "English")))
        // Setting the value directly replaces a network load; the idle that follows delivers it to
        // the fragment's observer.
        viewModel.allTestQuestionsResult.value = RequestResult.Success(data)
        shadowOf(Looper.getMainLooper()).idle()
        val binding = fragment.binding
        assertEquals("Mock Test", binding.toolbarBinding.titleText.text.toString())
        assertEquals(3, binding.durationPager.adapter!!.count)
        assertEquals(1, binding.durationPager.currentItem)
        // One click moves from index 1 to 2, the last of three pages, so Next is hidden as
        // INVISIBLE rather than GONE.
        binding.testTabs.nextButton.performClick()
        assertEquals(View.INVISIBLE, binding.testTabs.nextButton.visibility)

        // Only q3 is in the "English" section, so the page count drops from 3 to 1.
        viewModel.applyFilter("English", data)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, binding.durationPager.adapter!!.count)
    }

    /**
     * Gives each test a fresh root folder, removed afterwards; the second test writes its server
     * response here.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun twoWrongQuestionsFromTheAnalysisShowAreJudgedByTheirCorrectOptionAndPageToTheEnd() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        // Builds one response: options A is "3" and B is "4", the marked option "C" matches
        // neither, and only the correct option varies. For example, "2 + 2 = ?" gets "B" and "5 -
        // 2 = ?" gets "A".
        val response = { id: String, n: Int, text: String, correct: String ->
            """{"qNo":$n,"question":{"_id":"$id","type":"mcq","HTMLValue":"<p>$text</p>","ques":{"value":"<p>$text</p>",
               "options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}},
               "answer":{"studentResStatus":"Incorrect","correctOption":"$correct","studentResponse":{"markedOption":"C","time":20},
               "solutions":{"value":"<p>Solution $n</p>"}}}"""
        }
        // The file's path under the root mirrors the request path; mkdirs creates the missing
        // parent folders first.
        File(folder.root, "api/v2/tests/t-re9/solutions.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"testName":"SSC Mock 9","languages":["English"],"sections":[{"title":"Maths",
               "responses":[${response("rq1", 1, "2 + 2 = ?", "B")},${response("rq2", 2, "5 - 2 = ?", "A")}]}]}}"""
        )
        // The server must be started before url() can give its address.
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        // Points the app's server address at the local server; it is cleared in the finally block,
        // so later tests do not inherit it.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            // The analysis page's question row (TestAnalysis2Fragment.openReattempt) starts the screen so.
            val analysis = Robolectric.buildActivity(Activity::class.java).setup().get()
            QuestionsReattemptActivity.start(analysis, "t-re9", "SSC Mock 9", "rq1", "English", courseId = "c-re9")
            // Building from the captured intent gives the screen exactly the extras that start()
            // wrote.
            val activity = Robolectric.buildActivity(QuestionsReattemptActivity::class.java, shadowOf(analysis).nextStartedActivity).setup().get()
            val fragment = activity.supportFragmentManager.fragments.single() as QuestionsReAttemptFragment
            // Polls for up to 20 seconds until the adapter is set. idleFor advances the main
            // looper's clock, and the short sleep gives the network thread time to answer.
            val end = System.currentTimeMillis() + 20_000
            while (fragment.binding.durationPager.adapter == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // Runs whatever the load posted after the adapter was set.
            shadowOf(Looper.getMainLooper()).idle()
            val binding = fragment.binding
            // Finds a page by the tag FragmentPagerAdapter gives it ("android:switcher:<pager
            // id>:<position>") and returns the HTML last loaded into its WebView.
            val page = { i: Int ->
                val question = fragment.childFragmentManager.findFragmentByTag("android:switcher:${binding.durationPager.id}:$i") as ZentaNoFragment
                shadowOf(question.binding.webViewQuestion).lastLoadDataWithBaseURL.data
            }
            assertEquals(2, binding.durationPager.adapter!!.count)
            assertEquals(0, binding.durationPager.currentItem)

            // Reattempt mode: the question without its solution, the tapped option judged against the folder's correct one.
            assertTrue(page(0).contains("2 + 2 = ?") && page(0).contains("var correct = 'B'") && page(0).contains("View solution"))
            assertFalse(page(0).contains("Solution 1"))
            // The page's "View solution" (its bridge call) shows the solution; its "Reattempt" turns back.
            fragment.viewSolutionClicked()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(page(0).contains("Solution 1") && page(0).contains("Reattempt"))
            fragment.hideSolutionClicked()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(page(0).contains("View solution"))

            // Moves from index 0 to 1, the last of two pages, so Next hides and Previous shows.
            binding.testTabs.nextButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, binding.durationPager.currentItem)
            assertTrue(page(1).contains("5 - 2 = ?") && page(1).contains("var correct = 'A'"))
            assertEquals(View.INVISIBLE, binding.testTabs.nextButton.visibility)
            assertEquals(View.VISIBLE, binding.testTabs.previousButton.visibility)
        } finally {
            // Runs even when an assertion fails, so the property and the server never outlive the
            // test.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
