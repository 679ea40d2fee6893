package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * A tap on a bottom curtain (coupon or callback request): the goal, the coupon and products it
 * offered (empty for a callback request), which curtain it was, where it opened and what was tapped.
 */
@Keep
data class BottomCurtainClickedEventAttributes(
    val goalId: String,
    val goalName: String,
    val couponId: String,
    val productList: String,
    val type: String,
    val instanceFrom: String,
    val clickText: String
)
