/*
 * Checks that GetGoalCaltaZaListUseCase turns a failed series-list fetch into a
 * RequestResult.Error value rather than letting the failure escape. The use case is built from the
 * concrete repo, the Retrofit-backed source and the pitch-image use case. runBlocking lets the
 * test call the suspend fetch directly and wait for its result.
 */
package pelnolor

import app.obredex.landing2.GoalSubscriptionPageRepo
import com.dornerio.tbapp.network.RequestResult
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import goalpitch.GetGoalSectionPitchImageUseCase
import kotlinx.coroutines.runBlocking
import ng0.GoalCaltaZaListRepoImpl
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetGoalCaltaZaListUseCaseTest {

    @Test
    fun aFailedFetchComesBackAsErrorInsteadOfThrowing() = runBlocking {
        val useCase = GetGoalCaltaZaListUseCase(
            GoalCaltaZaListRepoImpl(),
            GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
            GetGoalSectionPitchImageUseCase(GoalSubscriptionPageRepo())
        )

        // The test has no server to answer, so the first fetch fails.
        val result = useCase.fetchSeriesList("goal1")

        // Only the type of the result is checked, so any Error passes whatever its message or
        // cause.
        assertTrue(result is RequestResult.Error)
    }
}
