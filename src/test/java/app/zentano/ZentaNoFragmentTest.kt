/*
 * Two tests add a ZentaNoFragment for one wrong MCQ question to a FragmentActivity and read the
 * HTML last loaded into its WebView through the shadow. Both drive the fragment through the
 * activity-scoped ReAttemptQuestionsSharedViewModel: they change its state and idle the main
 * looper, then check whether the page shows "View solution" or "Reattempt". The first test also
 * checks that a second identical like resets the answer's vote count.
 */
package app.zentano

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.base_question.ReattemptTestQuestionPage
import com.dornerio.tbapp.base_question.TestQuestionsPage
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ZentaNoFragmentTest {

    @Test
    fun pageSwitchesFromReattemptToSolutionAndARepeatedLikeClearsTheVote() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // One dynamic proxy implements both page interfaces. Boolean methods return false because
        // a null result for a primitive return type throws when unboxed; every other method
        // returns null.
        val page = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(TestQuestionsPage::class.java, ReattemptTestQuestionPage::class.java)) { _, m, _ ->
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        }
        val answer = Answer(correctOption = "B")
        val item = ZentaNoQuestionItem("q1", "1", "Maths", Question(id = "q1", type = "mcq", HTMLValue = "What is 2+2?"),
            answer, Questions.QuestionState.WRONG)
        val fragment = ZentaNoFragment.create(0, page as TestQuestionsPage, page as ReattemptTestQuestionPage,
            ZentaNoData(arrayListOf(item)))
        // commitNow runs the transaction immediately, so the binding and WebView exist on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = fragment.binding.webViewQuestion
        // Fetched from the activity, which is the scope the test expects the fragment to share.
        val viewModel = ViewModelProvider(activity)[ReAttemptQuestionsSharedViewModel::class.java]

        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("View solution"))
        // With arguments false and 0, the page's HTML must switch from the solution link to the
        // reattempt one after idling.
        viewModel.setInitialLoad(false, 0)
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Reattempt"))

        // The fragment updates the same Answer object passed in, so votes is read straight from
        // it: 1 after the first call, and back to 0 after the identical second call.
        viewModel.postLikeDislike(1, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(1, answer.votes)
        viewModel.postLikeDislike(1, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(0, answer.votes)
    }

    @Test
    fun thePageFollowsTheSharedReattemptSettingWhenItChanges() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(TestQuestionsPage::class.java, ReattemptTestQuestionPage::class.java)) { _, m, _ ->
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        }
        val item = ZentaNoQuestionItem("q1", "1", "Maths", Question(id = "q1", type = "mcq", HTMLValue = "What is 2+2?"),
            Answer(correctOption = "B"), Questions.QuestionState.WRONG)
        val fragment = ZentaNoFragment.create(0, page as TestQuestionsPage, page as ReattemptTestQuestionPage,
            ZentaNoData(arrayListOf(item)))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = fragment.binding.webViewQuestion
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("View solution"))

        // Setting reattemptEnabled to false directly is enough to switch the loaded HTML, with no
        // call through the fragment.
        ViewModelProvider(activity)[ReAttemptQuestionsSharedViewModel::class.java].reattemptEnabled.value = false
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Reattempt"))
    }
}
