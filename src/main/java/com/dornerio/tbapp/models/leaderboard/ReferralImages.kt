package com.dornerio.tbapp.models.leaderboard

import com.google.gson.annotations.SerializedName

/** The referral screen's promotion images, one row per promotion. */
data class ReferralImages(
    @SerializedName("rows")
    val rows: List<Row>
)
