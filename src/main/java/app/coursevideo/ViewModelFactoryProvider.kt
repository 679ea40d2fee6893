package app.coursevideo

import androidx.lifecycle.ViewModelProvider
import app.faculty.coupon.CouponViewModel
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.viewmodelfactory.ViewModelProviderFactory
import couponplan.GetFacultyCouponPlanUseCase
import timer.GetTimerLeftTimerUseCase

/**
 * Each call builds a new factory, and every CouponViewModel it creates gets its own new coupon plan
 * and timer use cases.
 */
object ViewModelFactoryProvider : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelProviderFactory(
            CouponViewModel::class
        ) {
            CouponViewModel(
                GetFacultyCouponPlanUseCase(GoalSubscriptionPageRepo()),
                GetTimerLeftTimerUseCase()
            )
        }
    }
}
