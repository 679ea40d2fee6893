package pricing

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import coupons.CouponTimeHelper

/** The coupon strip's countdown as the landing's coupon card names it (CouponTimeHelper's remaining time). */
object CouponPriceHelper {
    fun getDiscountedCost(coupon: Coupon?): Long = CouponTimeHelper.getRemainingTime(coupon)
}
