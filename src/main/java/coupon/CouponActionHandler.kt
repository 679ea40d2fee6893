package coupon

import android.view.View
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem

/**
 * Hears what happens to a test pass coupon row: the coupon item's binding reports it seen and
 * tapped; the analysis screen hears it applied and removed. Each screen overrides the calls it
 * reacts to.
 */
interface CouponActionHandler {

    fun onCouponViewed(view: View, coupon: TestPassCouponItem) {}

    fun onCouponClicked(view: View, coupon: TestPassCouponItem) {}

    fun onCouponApplied(view: View, coupon: TestPassCouponItem) {}

    fun onCouponRemoved(view: View, coupon: TestPassCouponItem) {}
}
