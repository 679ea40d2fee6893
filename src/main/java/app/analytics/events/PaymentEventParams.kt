package app.analytics.events

/**
 * The payment method chosen and the product paid for. A partner row reports its plan as
 * emiSelection and its place in the list as collectionPosition; a medium section reports
 * subPaymentMethod and position.
 */
data class PaymentEventParams(
    val paymentMedium: String,
    val ppId: String,
    val productId: String,
    val productName: String,
    val productType: String,
    val emiSelection: String = "",
    val subPaymentMethod: String = "",
    val collectionPosition: String = "",
    val position: String = "",
    val goalId: String = "",
    val goalName: String = ""
)
