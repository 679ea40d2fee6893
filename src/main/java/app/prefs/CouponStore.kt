package app.prefs

import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import java.util.Date

/**
 * The best coupon of each goal, kept for the session once a goal page has fetched it, so that
 * the other screens of that goal show the same offer without asking the server again. [coupon]
 * is the one saved last.
 */
object CouponStore {

    private val coupons = HashMap<String, Coupon>()

    var coupon: Coupon? = null
        private set

    fun saveCoupon(goalId: String, coupon: Coupon) {
        coupons[goalId] = coupon
        this.coupon = coupon
    }

    fun setCouponData(goalId: String, coupon: Coupon) = saveCoupon(goalId, coupon)

    /**
     * The goal's coupon (the one saved last when no goal is given); with a product, only when the
     * coupon applies to it (no product list means every product).
     */
    fun getCoupon(goalId: String? = null, productId: String? = null): Coupon? {
        val found = if (goalId == null) coupon else coupons[goalId]
        if (found == null || productId.isNullOrEmpty() || found.products.isNullOrEmpty()) return found
        return if (found.products.contains(productId)) found else null
    }

    fun get(goalId: String): Coupon? = getCoupon(goalId)

    fun fetch(goalId: String): Coupon? = getCoupon(goalId)

    fun couponFor(goalId: String): Coupon? = getCoupon(goalId)

    fun getCouponDataByGoalId(goalId: String): Coupon? = getCoupon(goalId)

    fun getCouponData(): Coupon? = coupon

    /** Drops the coupons that have expired since they were saved. */
    fun refreshCoupon() {
        val now = Date()
        coupons.values.removeAll { DateUtils3.parseDate(it.expiresOn)?.before(now) == true }
        if (coupon != null && coupon !in coupons.values) coupon = null
    }

    /** Whether coupons are offered on the goal pages (remote config). */
    fun isCouponEnabled(): Boolean = RemoteConfigHelper.getInstance().remoteConfig.getBoolean("goal_coupon_enabled")

    /** Whether the super coupon curtain opens on the goal landing page (remote config). */
    fun isSuperCouponEnabled(): Boolean =
        RemoteConfigHelper.getInstance().remoteConfig.getBoolean("super_coupon_enabled")
}
