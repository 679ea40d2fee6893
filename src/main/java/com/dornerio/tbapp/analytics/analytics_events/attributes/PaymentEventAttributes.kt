package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * How a payment was made, for the payment events: the medium (card, UPI, a wallet, "payInEMI",
 * "free_product"), and for cards their type, bank and brand.
 */
@Keep
data class PaymentEventAttributes(
    val paymentMedium: String,
    val cardType: String = "",
    val cardBank: String = "",
    val cardBrand: String = ""
)
