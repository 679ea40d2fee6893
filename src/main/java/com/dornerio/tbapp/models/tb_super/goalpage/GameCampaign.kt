/*
 * Holds a campaign's won flag, optional coupon details and optional expiry text.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

data class GameCampaign(
    val rewardWon: Boolean,
    val coupon: CgCouponDetails?,
    val expiresOn: String?
)
