/*
 * Tests TestSolutionSharedViewModel in two parts: how question-type filter picks are published,
 * and that solutions load when the test has no sections. The loading test serves JSON files
 * written to a temporary folder through a MockWebServer and points the app at it by a system
 * property. It restores both in a finally block.
 */
package app.solutions.filter

import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TestSolutionSharedViewModelTest {

    @Test
    fun aQuestionTypeFilterIsPostedOnceAndAllQuestionsGoesToItsOwnState() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val viewModel = TestSolutionSharedViewModel()
        val wrong = QuestionTypeFiltersItem("wrong", "Wrong", true, true, "4", 0)

        viewModel.selectQuestionTypeFilter(wrong)
        // Clearing the value shows whether the next pick publishes again.
        viewModel.questionTypeFilterData.value = null
        viewModel.selectQuestionTypeFilter(wrong.copy(displayName = "Incorrect"))
        // A pick that differs only in displayName is not published a second time.
        assertNull(viewModel.questionTypeFilterData.value)

        viewModel.selectQuestionTypeFilter(QuestionTypeFiltersItem("all", "All Questions", true, true, null, 0))
        assertEquals(true, viewModel.allQuestionsSelected.value)
        // The all-questions pick goes to allQuestionsSelected only and leaves the filter value
        // unset.
        assertNull(viewModel.questionTypeFilterData.value)
    }

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun solutionsWithoutSubjectFiltersLoadWhenTheFiltersAreRefreshed() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        File(folder.root, "api/v2/tests/t41/solutions.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"success":true,"data":{"testName":"SSC Mock 41","sections":[]}}""")
        // Its folder was made by the previous line, so no mkdirs is needed here.
        File(folder.root, "api/v2/tests/t41/saved-questions.json").writeText("""{"data":{"qids":[]}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val viewModel = TestSolutionSharedViewModel()

            viewModel.loadTestQuestions("t41", "", null, "", "", true, "", "", "", false)
            val end = System.currentTimeMillis() + 20_000
            // Waits up to 20 seconds, but only while the value is Loading; any other value, null
            // included, ends the loop at once.
            while (viewModel.questionsResponseData.value is RequestResult.Loading && System.currentTimeMillis() < end) {
                // Advancing the main looper by 100 ms also runs delayed tasks, and the short sleep
                // gives network threads time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }

            // The value itself is the failure message, so an error result shows its contents.
            assertTrue(viewModel.questionsResponseData.value.toString(), viewModel.questionsResponseData.value is RequestResult.Success)
        } finally {
            // Clearing the property and stopping the server run even when the assertion fails, so
            // later tests start without them.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
