package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * A goal subscription bought: the transaction, the coupon and the cost without it, the plan, its
 * old cost, the platform, the amount paid, the goal and the plan's duration, how it was paid, and
 * the app version.
 */
@Keep
data class PurchasedZalteTiaEventAttributes(
    val transID: String,
    val coupon: String,
    val costWithoutCoupon: String,
    val productID: String,
    val productName: String,
    val oldCost: String,
    val platform: String,
    val finalAmount: Double,
    val goalName: String,
    val goalID: String,
    val duration: String,
    val paymentEventAttributes: PaymentEventAttributes?,
    val appVersion: String
)
