package com.dornerio.tbapp.models.tb_super.postPurchase

/**
 * The renewal card of a goal whose subscription (or trial) is about to run out: its texts, how
 * long is left, and the goal and coupon that renewing opens with.
 */
data class GoalRenewalUIState(
    val goalId: String,
    val goalName: String,
    val couponCode: String?,
    val isTrial: Boolean,
    val isExpiringin24Hrs: Boolean,
    val headerTitle: String,
    val mainTitle: String,
    val nonTrialFooterTitle: String,
    val trialFooterTitle: String,
    val cta: String,
    val subscriptionValidity: SubscriptionValidity
) {
    /** Milliseconds left until expiry, and the expiry status the timer text is built for. */
    data class SubscriptionValidity(
        val timeDifference: Long,
        val expiryStatus: String
    )
}
