/*
 * Bundles a nullable plan-details response with a has-pass flag, false by default, and an optional
 * best coupon, null by default.
 */
package pass.bottomsheet

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData

data class PlanDetailsHolder(
    val superAndPassPlanResponse:  SuperAndTbPassPlanDetailsData?, val hasPass: Boolean = false, val hasBestCoupon: Coupon? = null
    )
