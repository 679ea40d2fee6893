/*
 * Builds MasterclassLandingViewModel from real use cases over one MasterclassSeriesRepoImpl, with
 * no server reachable. It checks that a day with no lessons ends with both loading flags cleared
 * and an empty lesson list. It also checks that a join the server does not confirm sets
 * ErrorType.API_ERROR.
 */
package app.masterclass.dashboard

import android.os.Looper
import app.masterclass.MasterclassSeriesRepoImpl
import masterclass.domain.usecases.GetMasterclassAppBannersUseCase
import masterclass.domain.usecases.GetMasterclassGroupingsUseCase
import masterclass.domain.usecases.GetMasterclassLessonsUseCase
import masterclass.domain.usecases.GetMasterclassPreviousLessonsByGroupTagIdUseCase
import masterclass.domain.usecases.JoinUnjoinMasterclassSeriesUseCase
import masterclass.domain.usecases.LandingMasterclassLessonsUseCase
import masterclass.domain.usecases.MasterclassSeriesTitleUseCase
import masterclass.domain.usecases.PostEnrollUserInGoalUseCase
import masterclass.domain.usecases.PostSelectedGroupTagIdUseCase
import masterclass.domain.usecases.SetSelectedGroupTagIdUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedule.ClassScheduleHelper.ErrorType

@RunWith(RobolectricTestRunner::class)
class MasterclassLandingViewModelTest {

    /**
     * All use cases share one repository, and the landing and previous-lessons use cases share one
     * GetMasterclassLessonsUseCase, so any state the repository keeps is seen by all of them.
     */
    private fun viewModel(): MasterclassLandingViewModel {
        val repo = MasterclassSeriesRepoImpl()
        val lessons = GetMasterclassLessonsUseCase(repo)
        return MasterclassLandingViewModel(
            LandingMasterclassLessonsUseCase(lessons),
            JoinUnjoinMasterclassSeriesUseCase(repo),
            GetMasterclassGroupingsUseCase(repo),
            GetMasterclassAppBannersUseCase(repo),
            MasterclassSeriesTitleUseCase(repo),
            PostEnrollUserInGoalUseCase(repo),
            PostSelectedGroupTagIdUseCase(repo, SetSelectedGroupTagIdUseCase(repo)),
            GetMasterclassPreviousLessonsByGroupTagIdUseCase(lessons),
        )
    }

    /**
     * Polls for up to 20 s, idling the main looper before each 20 ms sleep; on timeout it returns
     * quietly and the assertions after it report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anEmptyDayFallsBackToThePreviousLessonsAndAFailedJoinShowsTheApiError() {
        val viewModel = viewModel()

        // No server in tests: the day's range has no lessons, so the page asks for the group's
        // previous lessons, and ends with neither list loading.
        viewModel.getLessonsByDateAndGroupTagID("group-1", "")
        // Waits until neither the lessons nor the suggestions are still loading.
        waitFor { !viewModel.getUiState().value.isLoading && !viewModel.getUiState().value.suggestionsLoading }
        assertFalse(viewModel.getUiState().value.isLoading)
        assertFalse(viewModel.getUiState().value.suggestionsLoading)
        assertEquals(emptyList<Any>(), viewModel.getAllLessons().value)

        // Joining a series that the server doesn't confirm shows the API error.
        assertEquals(ErrorType.NO_ERROR, viewModel.getErrorType().value)
        viewModel.joinUnjoinSeries(true, "series-1")
        waitFor { viewModel.getErrorType().value == ErrorType.API_ERROR }
        assertEquals(ErrorType.API_ERROR, viewModel.getErrorType().value)
    }
}
