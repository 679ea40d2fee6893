/*
 * Builds a DynamicCouponViewModel over a new DynamicCouponRepository, as a function the provider
 * factory calls.
 */
package coupon.apply

import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository

object CouponViewModelFactory : () -> DynamicCouponViewModel {
    override fun invoke(): DynamicCouponViewModel {
        return DynamicCouponViewModel(DynamicCouponRepository())
    }
}
