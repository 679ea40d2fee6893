package com.dornerio.tbapp.models.tb_super.ObreDexLanding

/**
 * The top card of a goal's overview: the carousel image url, and what it offers (the purchase
 * state, a coupon offer or the cheapest plan).
 */
data class MiniGoalTopComponent(
    val subscriptionLayout: String?,
    val data: Any?
)
