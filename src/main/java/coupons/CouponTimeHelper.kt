package coupons

import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/** How long a coupon stays usable. */
object CouponTimeHelper {
    /**
     * Milliseconds from now until the coupon expires; -1 when there is no coupon, its expiry can't
     * be read, or it has already expired (a negative value hides the urgency strip).
     */
    fun getRemainingTime(coupon: Coupon?): Long {
        val expiresOn = coupon?.expiresOn
        if (!DateUtils3.isValidServerDate(expiresOn)) return -1L
        val left = DateUtils3.parseServerDate(expiresOn).time - System.currentTimeMillis()
        return if (left >= 0) left else -1L
    }

    /** The course landing page's name for [getRemainingTime]. */
    fun getCouponEndTime(coupon: Coupon?): Long = getRemainingTime(coupon)
}
