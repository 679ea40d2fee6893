/*
 * Robolectric tests for GoalPracticeViewModel, built from real use cases and repositories. One
 * test writes a data state straight into stateFlow and checks that choosing a tag leaves only that
 * tag selected. The other starts a subject's practice load and pumps the main looper until loading
 * ends or a 20 second limit passes.
 */
package practiceviewmodel

import android.os.Looper
import app.obredex.landing2.GoalSubscriptionPageRepo
import drariro.usecase.DrariRoBySubjectUseCase
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import goalpage.GoalPracticeListState
import goalpitch.GetGoalSectionPitchImageUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import practicemodel.GoalPracticeListPageModel
import practiceusecases.PracticeSubjectsUseCase
import practiceusecases.PracticeUseCases
import repository.StudyNotesRepository
import tags.TagStatsModel

@RunWith(RobolectricTestRunner::class)
class GoalPracticeViewModelTest {

    /**
     * Builds a fresh view model for each test; a new StudyNotesRepository and
     * GoalSubscriptionPageRepo is made for each use case, so none of them is shared.
     */
    private fun viewModel() = GoalPracticeViewModel(
        PracticeUseCases(
            StudyNotesRepository(),
            GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
            GetGoalSectionPitchImageUseCase(GoalSubscriptionPageRepo()),
            PracticeSubjectsUseCase(StudyNotesRepository())
        ),
        DrariRoBySubjectUseCase(StudyNotesRepository())
    )

    @Test
    fun choosingASubjectTabSelectsOnlyThatTab() {
        val viewModel = viewModel()
        // The first tag starts selected, so the test can see selection move rather than merely
        // appear.
        viewModel.stateFlow.value = GoalPracticeListState.Data(
            GoalPracticeListPageModel(tagStatsList = listOf(TagStatsModel("Maths", "m", true), TagStatsModel("Physics", "p")))
        )

        // A new TagStatsModel with the same name and key is passed, not the instance held in the
        // state's list.
        viewModel.onTagSelected(TagStatsModel("Physics", "p"))

        val tags = (viewModel.stateFlow.value as GoalPracticeListState.Data).goalPracticeListPageModel.tagStatsList!!
        // The expected flags follow list order: the first tag is now off and the second on.
        assertEquals(listOf(false, true), tags.map { it.isSelected })
    }

    @Test
    fun aSubjectWhosePracticesFailToLoadStopsLoading() {
        val viewModel = viewModel()

        // No server answers in tests: the subject's request fails.
        viewModel.selectTag("m")
        // Each pass runs the main looper's queued tasks, then sleeps 20 ms to let background work
        // advance; polling ends when loading stops or 20 seconds pass.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.practiceState().value.isLoading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Comparing the whole PracticeUiState also checks every other field against its default
        // value.
        assertEquals(PracticeUiState(isLoading = false, practices = null), viewModel.practiceState().value)
    }
}
