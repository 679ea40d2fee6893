/*
 * Holds the string values sent when a user proceeds to pay for a pass: product, prices, coupon,
 * duration and user stage.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class PassProceedToPaymentAttributes(
    var screen: String = "",
    var productID: String = "",
    var productName: String = "",
    var amount: String = "",
    var discountPrice: String = "",
    var couponCode: String = "",
    var duration: String = "",
    var userStage: String = ""
)
