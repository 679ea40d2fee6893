package app.analytics.events

/**
 * The attributes of a purchase event (events.PurchaseEvent): what was bought, from which screen,
 * at what price and discount, with which coupon, and how it was paid.
 */
data class PurchaseData(
    val courseId: String?,
    val itemName: String?,
    val itemType: String?,
    val source: String?,
    val price: Number?,
    val couponCode: String,
    val discountValue: Long,
    val paidType: String
)
