/*
 * Checks that CourseLandingViewModel, built on real network clients under Robolectric, ends in the
 * plan Error state with no educator data when an educator's details cannot be loaded. The view
 * model gets a LandingInteractor made of a goal API, goal and pricing sources, plus a remote
 * coaching source. loadEducatorDetails is then called, and the main looper is pumped until the
 * plan state leaves Loading.
 */
package app.coaching.landing

import android.os.Looper
import app.coaching.join.components.EducatorPlanState
import app.daltevia.usecase.LandingInteractor
import app.goal.remote.GoalRemoteSource
import app.goals.api.GoalApi
import app.network.http.HttpClient
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.pricing.remote.PricingRemote
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseLandingViewModelTest {

    @Test
    fun anEducatorTheServicesCannotGiveLeavesThePlanInError() {
        val viewModel = CourseLandingViewModel(
            landingInteractor = LandingInteractor(
                goalApi = GoalApi(HttpClient()),
                goalSource = GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                pricingSource = PricingRemote(GoalSubscriptionPageRepo()),
            ),
            coachingRemoteSource = GoalRemoteSource(HttpClient()),
        )

        viewModel.loadEducatorDetails("e1", "g1")
        // Polls for up to 20 seconds. Each pass idles the main looper so posted results are
        // delivered, then sleeps 20 ms so background work can move on. If time runs out while the
        // state is still Loading, the assertion below fails.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.uiState.value.planState is EducatorPlanState.Loading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(viewModel.uiState.value.planState is EducatorPlanState.Error)
        assertNull(viewModel.uiState.value.educatorData)
    }
}
