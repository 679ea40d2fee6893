package eventattributes

import androidx.annotation.Keep
import com.dornerio.tbapp.analytics.analytics_events.attributes.PaymentEventAttributes

/**
 * A payment that did not go through: what was bought, for how much, with which coupon, why it
 * failed and through which payment category and type.
 */
@Keep
data class PaymentFailedEventAttributes(
    val currency: String,
    val finalAmount: Double,
    val productCategory: String,
    val coupon: String,
    val productName: String,
    val productId: String,
    val failureReason: String,
    val paymentCategory: String,
    val paymentEventAttributes: PaymentEventAttributes?,
    val savedAmount: Double,
    val transId: String,
    val paymentType: String,
    val screen: String
)
