package analyticsdata

/** A goal plan's payment as the landing page starts it: the plan, its prices and the coupon used. */
data class PaymentEventData(
    val goal_id: String,
    val goal_name: String,
    val event_source: String,
    val price_id: String,
    val plan_name: String,
    val base_price: Int,
    val final_price: Int,
    val coupon_applied: String,
    val coupon_name: String,
    val discount_amount: Int,
)
