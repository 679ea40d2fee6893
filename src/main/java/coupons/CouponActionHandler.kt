package coupons

import android.view.View
import com.dornerio.tbapp.models.viewType.CouponItem

/**
 * Taps on the coupon row of the all-courses list: onCouponClick asks for a code to apply,
 * onCouponSelected takes an applied code off again.
 */
interface CouponActionHandler {
    fun onCouponSelected(view: View, coupon: CouponItem)
    fun onCouponClick(view: View, coupon: CouponItem)
}
