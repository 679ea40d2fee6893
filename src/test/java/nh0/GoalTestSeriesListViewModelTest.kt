/*
 * Checks that GoalTestSeriesListViewModel, wired to its real use case, mapper and network sources,
 * starts in Loading and ends in Error once a page load cannot get an answer.
 */
package nh0

import app.obredex.landing2.GoalSubscriptionPageRepo
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import goalpitch.GetGoalSectionPitchImageUseCase
import jh0.GetGoalTestSeriesListUseCase
import lh0.GoalListState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testseriesmapper.GoalTestSeriesDataMapper

@RunWith(RobolectricTestRunner::class)
class GoalTestSeriesListViewModelTest {

    @Test
    fun aFailedLoadEndsInTheErrorState() {
        val viewModel = GoalTestSeriesListViewModel(
            GetGoalTestSeriesListUseCase(
                GoalTestSeriesDataMapper(),
                GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                GetGoalSectionPitchImageUseCase(GoalSubscriptionPageRepo())
            )
        )
        // The state is read before any load is asked for, so Loading is the flow's starting value.
        assertEquals(GoalListState.Loading, viewModel.goalListStateFlow.value)

        // The example host never answers, so the request fails.
        viewModel.getGoalTestSeriesListPageData("goal1")
        val deadline = System.currentTimeMillis() + 20_000
        // Idles the Robolectric main looper each round so results posted there are delivered, and
        // stops when the state leaves Loading or after 20 seconds; a timeout leaves the state at
        // Loading and fails the next check.
        while (viewModel.goalListStateFlow.value == GoalListState.Loading && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertTrue(viewModel.goalListStateFlow.value is GoalListState.Error)
    }
}
