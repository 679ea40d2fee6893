/*
 * Exercises QuestionAnswersViewModel under Robolectric with real repositories and use cases, and
 * both tests wire it the same way. The first test makes no server available, so the load fails,
 * and it polls until the UI state is Error before checking the error and content flags. The second
 * serves one question from a temporary folder through MockWebServer and points requests at it
 * through a system property. It then reads the saved flag once content has loaded. AppPrefs and
 * AppContextHolder receive the Robolectric application before anything else is built.
 */
package app.qna.viewmodel

import android.os.Looper
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.questionAnswersPage.QAUIState
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import java.nio.file.Files
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online
import com.dornerio.tbapp.repo.repositories.QuestionAnswersRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qna.usecase.GetMcqDataUseCase
import qna.usecase.GetQnaDataUseCase
import usecase.SuperPitchUseCase

@RunWith(RobolectricTestRunner::class)
class QuestionAnswersViewModelTest {

    /**
     * Polls the condition every 20 ms and idles the main looper each round, so values posted from
     * background work reach the LiveData; after 20 s of wall time it returns silently and leaves
     * the failure to the caller's assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        // The request fails on the test's unreachable server; resolving it may take a while.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aQuestionThatCannotBeLoadedEndsInTheErrorStateWithTheErrorFlagRaised() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        // Built as QnaFragment builds it.
        val repo = QuestionAnswersRepo()
        val viewModel = QuestionAnswersViewModel(
            getQnaDataUseCase = GetQnaDataUseCase(repo),
            getMcqDataUseCase = GetMcqDataUseCase(repo),
            getNorveRaUseCase = SuperPitchUseCase(repo, GoalSubscriptionPageRepo()),
            qnaRepo = repo,
            superCommonRepo = SuperCommonRepo()
        )
        // The state starts as Loading, so an Error seen later can only come from the request
        // below.
        assertEquals(QAUIState.Loading, viewModel.uiStateLive.value)

        viewModel.getUiState("q42", false)
        waitFor { viewModel.uiStateLive.value is QAUIState.Error }

        // The use case turns the failure into no data: the page shows the error and the fragment its toast.
        assertTrue(viewModel.uiStateLive.value is QAUIState.Error)
        // An error flag that is raised while content is not loaded is what separates this failed
        // load from a successful one.
        assertEquals(true, viewModel.errorFlagLive.value)
        assertEquals(false, viewModel.contentLoadedLive.value)
    }

    @Test
    fun aQuestionTheStudentSavedShowsAsSaved() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val folder = Files.createTempDirectory("qna").toFile()
        File(folder, "api/v1/questions").mkdirs()
        // The body sets isSaved to true, the value that savedFlagLive must end up reflecting.
        File(folder, "api/v1/questions/q42.json").writeText(
            """{"success":true,"data":{"_id":"q42","en":{"value":"<p>2 + 2 = ?</p>","options":[]},"isSaved":true}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        try {
            val repo = QuestionAnswersRepo()
            val viewModel = QuestionAnswersViewModel(GetQnaDataUseCase(repo), GetMcqDataUseCase(repo),
                SuperPitchUseCase(repo, GoalSubscriptionPageRepo()), repo, SuperCommonRepo())
            viewModel.getUiState("q42", false)
            // Waiting on contentLoadedLive rather than on the UI state ensures the success path
            // ran before the saved flag is read.
            waitFor { viewModel.contentLoadedLive.value == true }

            assertEquals(true, viewModel.savedFlagLive.value)
        } finally {
            // Clearing the property and stopping the server in finally keeps a later test in the
            // same JVM from sending requests to a stopped server.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}

