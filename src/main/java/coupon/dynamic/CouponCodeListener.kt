/*
 * Callback pair for applying a coupon: success passes the response, the code, a Context and where
 * it was applied from, and failure passes the error and code.
 */
package coupon.dynamic

import android.content.Context
import com.dornerio.tbapp.models.coupon.CouponCodeResponse

interface CouponCodeListener {
    fun onCouponApplied(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context,
        appliedFrom: String
    )
    fun onCouponError(throwable:Throwable, couponCode: String)
}
