/*
 * Shows a subscription card with a coupon-discounted price for the fragment's goal, but only when
 * the goal is enrolled or CouponStore already holds a coupon for it. The coupon lives in
 * remembered state and the discounted cost is derived from it. A card click forwards the current
 * coupon code to the view model.
 */
package app.goal.landing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import app.subscription.ui.SubscriptionCard
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import app.prefs.CouponStore
import pricing.CouponPriceHelper

internal class CouponBannerContent(
    private val fragment: SyriLinFragment,
    private val subscription: GoalSubscription,
    private val labelPair: Pair<Int, String>,
    private val composeView: ComposeView,
) {

    @Composable
    operator fun invoke() {
        // observeAsState yields null until the LiveData emits, and null is treated as not
        // enrolled.
        val isGoalEnrolled = fragment.viewModel.isGoalEnrolledLiveData
            .observeAsState()
            .value

        // remember reads CouponStore only on first composition, so a coupon stored later appears
        // only through the re-read below.
        val discountedCoupon = remember {
            mutableStateOf(
                CouponStore.getCoupon(fragment.goalId),
            )
        }

        if (isGoalEnrolled == true || discountedCoupon.value != null) {
            if (isGoalEnrolled == true) {
                // While enrolled, every recomposition re-reads the store. Writing a different
                // coupon triggers recomposition and a new discounted cost.
                discountedCoupon.value = CouponStore.getCoupon(fragment.goalId)
            }
            // The discounted cost is remembered per coupon, so a coupon change recomputes it.
            val couponPriceState = remember(discountedCoupon.value) { mutableStateOf(CouponPriceHelper.getDiscountedCost(discountedCoupon.value)) }

            val coupon = discountedCoupon.value
            val discountedCost = couponPriceState.value

            // With labelPair (12, "Months") the title is "Get 12 Months @ Just". On click an empty
            // code is sent when there is no coupon.
            SubscriptionCard(
                oldCost = subscription.oldCost.toString(),
                discountedCost = discountedCost,
                cost = subscription.cost.toString(),
                title = "Get ${labelPair.first} ${labelPair.second} @ Just",
                productId = fragment.goalId,
                productName = fragment.goalTitle,
                entryPoint = "ZalteTia Landing Page",
                isForVipSubsStudycheck = true,
                coupon = coupon,
            ) { gid, title ->
                fragment.viewModel.postCouponClicked(
                    fragment.goalId,
                    fragment.goalTitle,
                    composeView.context,
                    discountedCoupon.value?.code.orEmpty(),
                )
            }
        }
    }
}
