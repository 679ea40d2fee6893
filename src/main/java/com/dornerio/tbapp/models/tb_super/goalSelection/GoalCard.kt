/*
 * One goal card parsed by Gson, with its id from "_id"; the subscription, coupon and discount may
 * be absent, while the subscribed flag and properties are declared non-null.
 */
package com.dornerio.tbapp.models.tb_super.goalSelection

import com.google.gson.annotations.SerializedName

data class GoalCard(
    @SerializedName("_id")
    val id: String,
    val goalSubs: GoalCardSubs?,
    val coupon: GoalCardCoupon?,
    val discountPercent: Int?,
    val isSubscribed: Boolean,
    val properties: GoalCardProperties
)
