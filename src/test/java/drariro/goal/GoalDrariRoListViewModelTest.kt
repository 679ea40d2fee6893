/*
 * Two checks on GoalDrariRoListViewModel, built from real use cases and repositories with no
 * fakes. One seeds goalState with two subject tags and selects the second, expecting the selection
 * to move over. The other asks for a subject's chapters when no server answers, and waits for
 * uiState to stop loading.
 */
package drariro.goal

import android.os.Looper
import app.calnorel.GoalDrariRoListState
import app.calnorel.models.GoalDrariRoData
import app.obredex.landing2.GoalSubscriptionPageRepo
import drariro.usecase.DrariRoBySubjectUseCase
import drariro.usecase.GoalDrariRoListUseCase
import drariro.usecase.SubjectNotesUseCase
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import goalpitch.GetGoalSectionPitchImageUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.StudyNotesRepository
import tags.TagStatsModel

@RunWith(RobolectricTestRunner::class)
class GoalDrariRoListViewModelTest {

    private fun newViewModel() = GoalDrariRoListViewModel(
        GoalDrariRoListUseCase(
            StudyNotesRepository(),
            GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
            GetGoalSectionPitchImageUseCase(GoalSubscriptionPageRepo()),
            SubjectNotesUseCase(StudyNotesRepository())
        ),
        DrariRoBySubjectUseCase(StudyNotesRepository())
    )

    @Test
    fun choosingASubjectTabSelectsOnlyThatTab() {
        val viewModel = newViewModel()
        viewModel.goalState.value = GoalDrariRoListState.Data(
            GoalDrariRoData(tagStats = listOf(TagStatsModel("Maths", "m", true), TagStatsModel("Physics", "p")))
        )

        // The tag passed is a fresh object, not the one held in the state, so the view model has
        // to match it by its contents.
        viewModel.updateTagStats(TagStatsModel("Physics", "p"))

        val tags = (viewModel.goalState.value as GoalDrariRoListState.Data).goalDrariRoListPageModel.tagStats!!
        // In list order, Maths loses its selection and Physics gains it.
        assertEquals(listOf(false, true), tags.map { it.isSelected })
    }

    @Test
    fun aSubjectWhoseChaptersFailToLoadStopsLoading() {
        val viewModel = newViewModel()
        viewModel.getChapterBySubject("m")
        // No server answers here, so the fetch fails.
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds, idling the main looper so the failed fetch can report back.
        while (viewModel.uiState.value.isLoading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // After the failure, isLoading must be false rather than stuck at true.
        assertFalse(viewModel.uiState.value.isLoading)
    }
}
