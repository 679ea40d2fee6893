/*
 * Zero-argument function object that passes the stored coupon data's coupon code to the given
 * callback each time it is invoked.
 */
package app.faculty.coupon

import com.dornerio.tbapp.android.mClassTalsaLiaPitch.domain.FacultyCouponData

class CouponCodeCallback(
    private val onCouponCode: (String) -> Unit,
    private val data: FacultyCouponData
) : () -> Unit {
    override fun invoke() {
        onCouponCode(data.couponCode)
    }
}
