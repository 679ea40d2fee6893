package com.dornerio.tbapp.models.leaderboard

import com.google.gson.annotations.SerializedName

/** One referral promotion: whether it is the current one ("TRUE"), its background and award banner. */
data class Row(
    @SerializedName("isCurrentPromo")
    val isCurrentPromo: String,
    @SerializedName("appReferralBG")
    val appReferralBG: String?,
    @SerializedName("awardBanner")
    val awardBanner: String?
)
