/*
 * Builds a new CouponViewModel over a new CouponRepository each time it is invoked.
 */
package app.velvira

import app.coupon.viewmodel.CouponViewModel
import com.dornerio.tbapp.repo.repositories.CouponRepository

internal object ApiRepoSupplier : () -> CouponViewModel {
    override fun invoke(): CouponViewModel {
        return CouponViewModel(CouponRepository())
    }
}
