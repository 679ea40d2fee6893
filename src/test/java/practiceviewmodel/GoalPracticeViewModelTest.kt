package practiceviewmodel

import app.obredex.landing2.GoalSubscriptionPageRepo
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import goalpage.GoalPracticeListState
import goalpitch.GetGoalSectionPitchImageUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import practicemodel.GoalPracticeListPageModel
import practicenetwork.PracticeNetworkModule
import practiceusecases.PracticeMapper
import practiceusecases.PracticeSubjectsUseCase
import practiceusecases.PracticeUseCases
import tags.TagStatsModel

@RunWith(RobolectricTestRunner::class)
class GoalPracticeViewModelTest {

    @Test
    fun choosingASubjectTabSelectsOnlyThatTab() {
        val viewModel = GoalPracticeViewModel(
            PracticeUseCases(
                PracticeNetworkModule(),
                GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                GetGoalSectionPitchImageUseCase(GoalSubscriptionPageRepo()),
                PracticeSubjectsUseCase(PracticeNetworkModule())
            ),
            PracticeMapper(PracticeNetworkModule())
        )
        viewModel.stateFlow.value = GoalPracticeListState.Data(
            GoalPracticeListPageModel(tagStatsList = listOf(TagStatsModel("Maths", "m", true), TagStatsModel("Physics", "p")))
        )

        viewModel.onTagSelected(TagStatsModel("Physics", "p"))

        val tags = (viewModel.stateFlow.value as GoalPracticeListState.Data).goalPracticeListPageModel.tagStatsList!!
        assertEquals(listOf(false, true), tags.map { it.isSelected })
    }
}
