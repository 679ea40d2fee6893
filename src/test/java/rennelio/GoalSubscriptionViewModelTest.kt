/*
 * Tests that selecting a coupon in GoalSubscriptionViewModel moves it to the front, and that a
 * subscription counts as free only when its cost is zero.
 */
package rennelio

import app.prefs.AppPrefs
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GoalSubscriptionViewModelTest {

    /**
     * Gson builds a Coupon with only its code set.
     */
    private fun coupon(code: String) = Gson().fromJson("{\"code\":\"$code\"}", Coupon::class.java)

    @Test
    fun theAppliedCouponMovesToTheFrontAndOnlyAZeroCostPlanIsFree() {
        // AppPrefs is initialised before the view model is constructed.
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val viewModel = GoalSubscriptionViewModel("goal1", "")
        viewModel.setCoupons(listOf(coupon("A"), coupon("B"), coupon("C")))
        viewModel.setSubscriptions(listOf(GoalSubscription(id = "free", cost = 0), GoalSubscription(id = "paid", cost = 499)))

        viewModel.selectCoupon("C")

        // Selecting C from [A, B, C] gives [C, A, B]: the chosen coupon moves first and the others
        // keep their order.
        assertEquals(listOf("C", "A", "B"), viewModel.getCoupons().map { it.code })
        assertTrue(viewModel.isSubscriptionFree("free"))
        assertFalse(viewModel.isSubscriptionFree("paid"))
        // An id that matches no subscription is not free.
        assertFalse(viewModel.isSubscriptionFree("-1"))
    }
}
