package app.prefs

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems

/**
 * The pass's counterpart of CouponStore and ComponentStateHelper: the coupon offered on the pass
 * (GlobalPass) checkout and the promotion state of the pass pages' components (the retry popup,
 * the plans-page image). Nothing in this program fetches either for the pass, so it holds none:
 * every getter answers null, and the pass screens show no pass coupon offer or promotion.
 */
object GlobalPassCouponRepository {

    private val coupon: Coupon? = null
    private val components: Map<String, ComponentStateItems> = emptyMap()

    fun getCoupon(): Coupon? = coupon

    fun getComponentState(component: String): ComponentStateItems? = components[component]

    fun getComponentStateItems(component: String): ComponentStateItems? = components[component]
}
