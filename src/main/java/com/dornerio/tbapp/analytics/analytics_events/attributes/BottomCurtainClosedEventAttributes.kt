package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * A bottom curtain (coupon or callback request) was closed: the goal, the coupon and products it
 * offered (empty for a callback request), which curtain it was and where it opened.
 */
@Keep
data class BottomCurtainClosedEventAttributes(
    val goalId: String,
    val goalName: String,
    val couponId: String,
    val productList: String,
    val type: String,
    val instanceFrom: String
)
