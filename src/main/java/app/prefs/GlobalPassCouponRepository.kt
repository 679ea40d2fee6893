package app.prefs

import app.network.api.JalvoZaApi
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.google.gson.reflect.TypeToken
import instances.SharedServiceHolder

/**
 * The pass's counterpart of CouponStore and ComponentStateHelper: the coupon offered on the pass
 * (GlobalPass) checkout and the promotion state of the pass pages' components (the retry popup,
 * the plans-page image). The passes page loads both (load) with the goal routes' best-coupon and
 * promotion-state requests, asked for the pass product type instead of a goal.
 */
object GlobalPassCouponRepository {

    private const val PRODUCT_TYPE = "globalPass"

    private var coupon: Coupon? = null
    private var components: Map<String, ComponentStateItems> = emptyMap()

    /** Fetches the pass's best coupon and promotion state; a request that fails keeps what was held. */
    suspend fun load(api: JalvoZaApi) {
        runCatching { api.getBestCoupon("", PRODUCT_TYPE) }.getOrNull()?.takeIf { it.success }?.let {
            coupon = it.data.coupons.firstOrNull()
        }
        runCatching { api.getGoalSaleBanner("", productType = PRODUCT_TYPE) }.getOrNull()?.takeIf { it.success }?.let {
            val gson = SharedServiceHolder.service
            val type = object : TypeToken<Map<String, ComponentStateItems>>() {}.type
            val state = it.data.promotionState
            components = if (state == null) emptyMap()
            else gson.fromJson<Map<String, ComponentStateItems>>(gson.toJsonTree(state), type) ?: emptyMap()
        }
    }

    fun getCoupon(): Coupon? = coupon

    fun getComponentState(component: String): ComponentStateItems? = components[component]

    fun getComponentStateItems(component: String): ComponentStateItems? = components[component]
}
