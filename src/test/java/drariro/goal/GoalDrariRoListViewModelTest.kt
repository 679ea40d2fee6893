package drariro.goal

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.StudyNotesRepository
import tags.TagStatsModel

@RunWith(RobolectricTestRunner::class)
class GoalDrariRoListViewModelTest {

    @Test
    fun choosingASubjectTabSelectsOnlyThatTab() {
        val viewModel = GoalDrariRoListViewModel(
            GoalDrariRoListUseCase(
                StudyNotesRepository(),
                GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                GetGoalSectionPitchImageUseCase(GoalSubscriptionPageRepo()),
                SubjectNotesUseCase(StudyNotesRepository())
            ),
            DrariRoBySubjectUseCase(StudyNotesRepository())
        )
        viewModel.goalState.value = GoalDrariRoListState.Data(
            GoalDrariRoData(tagStats = listOf(TagStatsModel("Maths", "m", true), TagStatsModel("Physics", "p")))
        )

        viewModel.updateTagStats(TagStatsModel("Physics", "p"))

        val tags = (viewModel.goalState.value as GoalDrariRoListState.Data).goalDrariRoListPageModel.tagStats!!
        assertEquals(listOf(false, true), tags.map { it.isSelected })
    }
}
