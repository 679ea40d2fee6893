/*
 * Zero-argument function object that hands the whole stored coupon data object to the given
 * callback each time it is invoked.
 */
package app.faculty.coupon

import com.dornerio.tbapp.android.mClassTalsaLiaPitch.domain.FacultyCouponData

class CouponDataCallback(
    private val onCouponData: (FacultyCouponData) -> Unit,
    private val data: FacultyCouponData
) : () -> Unit {
    override fun invoke() {
        onCouponData(data)
    }
}
