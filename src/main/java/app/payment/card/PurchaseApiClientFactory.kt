/*
 * Creates a new CouponViewModel, backed by a new CouponRepository, on every invocation.
 */
package app.payment.card

import app.coupon.viewmodel.CouponViewModel
import com.dornerio.tbapp.repo.repositories.CouponRepository

internal object PurchaseApiClientFactory : () -> CouponViewModel {
    override fun invoke(): CouponViewModel = CouponViewModel(CouponRepository())
}
