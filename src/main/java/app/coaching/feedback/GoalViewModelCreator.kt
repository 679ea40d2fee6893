/*
 * Builds a new CourseLandingViewModel with fresh dependencies on each call. It pairs a
 * LandingInteractor, made from a goal API, a coupon-backed goal source and a pricing source, with
 * a coaching remote source. Two separate HttpClient and two GoalSubscriptionPageRepo instances are
 * created, so none is shared between these parts.
 */
package app.coaching.feedback

import goalnetwork.CouponNetworkSource
import app.goals.api.GoalApi
import app.goal.remote.GoalRemoteSource
import goalnetwork.GoalRetrofitSource
import app.network.http.HttpClient
import app.coaching.landing.CourseLandingViewModel
import app.pricing.remote.PricingRemote
import app.daltevia.usecase.LandingInteractor
import app.obredex.landing2.GoalSubscriptionPageRepo

internal object GoalViewModelCreator : () -> CourseLandingViewModel {
    override fun invoke(): CourseLandingViewModel {
        return CourseLandingViewModel(
            landingInteractor = LandingInteractor(
                goalApi = GoalApi(HttpClient()),
                goalSource = GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                pricingSource = PricingRemote(GoalSubscriptionPageRepo()),
            ),
            coachingRemoteSource = GoalRemoteSource(HttpClient()),
        )
    }
}
