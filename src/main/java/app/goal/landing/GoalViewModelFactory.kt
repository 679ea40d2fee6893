/*
 * Supplies a ViewModelProvider.Factory that builds a GoalTestSeriesListViewModel. Its list use
 * case gets a data mapper, a retrofit source wrapping a coupon network source, and a pitch-image
 * use case. Every invoke creates a new factory, and the two repo chains each get their own
 * GoalSubscriptionPageRepo instance.
 */
package app.goal.landing

import androidx.lifecycle.ViewModelProvider
import app.viewmodelfactory.ViewModelProviderFactory
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import goalpitch.GetGoalSectionPitchImageUseCase
import testseriesmapper.GoalTestSeriesDataMapper
import nh0.GoalTestSeriesListViewModel
import jh0.GetGoalTestSeriesListUseCase
import app.obredex.landing2.GoalSubscriptionPageRepo

internal object GoalViewModelFactory : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelProviderFactory<GoalTestSeriesListViewModel>(
            kClass =GoalTestSeriesListViewModel::class
        ) {
            // This lambda runs only when the provider has no stored instance and must create one.
            GoalTestSeriesListViewModel(
                GetGoalTestSeriesListUseCase(
                    GoalTestSeriesDataMapper(),
                    GoalRetrofitSource(
                        CouponNetworkSource(
                            GoalSubscriptionPageRepo()
                            )
                        ),
                        GetGoalSectionPitchImageUseCase(
                            GoalSubscriptionPageRepo()
                        ),
                )
            )
        }
    }
}
