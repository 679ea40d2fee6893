/*
 * Holds a goal page response: goal properties read from the JSON key "goalProperties",
 * subscriptions, a coupon, and optional goal stats.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.google.gson.annotations.SerializedName

/**
 * Keeps names intact under shrinking, since Gson matches fields to JSON keys.
 */
@Keep
data class GoalSubscriptionsResponseData(
    @SerializedName("goalProperties")
    val goalMetaProperties: GoalMetaProperties,
    val subscriptions: List<GoalSubscription>,
    val coupon: Coupon,
    val goalStats: GoalStats? = null
)
