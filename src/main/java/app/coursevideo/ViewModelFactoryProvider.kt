package app.coursevideo

import androidx.lifecycle.ViewModelProvider
import app.faculty.coupon.CouponViewModel
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.viewmodelfactory.ViewModelProviderFactory
import coursedetail.CourseDetailPointerViewHolder
import couponrepo.CouponRepo

/**
 * Each call builds a new factory, and every CouponViewModel it creates gets its own new repository
 * and view holder.
 */
object ViewModelFactoryProvider : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelProviderFactory(
            CouponViewModel::class
        ) {
            CouponViewModel(
                CouponRepo(GoalSubscriptionPageRepo()),
                CourseDetailPointerViewHolder()
            )
        }
    }
}
