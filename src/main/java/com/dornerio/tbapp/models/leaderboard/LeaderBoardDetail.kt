package com.dornerio.tbapp.models.leaderboard

import com.google.gson.annotations.SerializedName

/** One leaderboard row: its referrals (sign-ups in and out of the app), points, rank and cashback. */
data class LeaderBoardDetail(
    @SerializedName("appCount")
    val appCount: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("image")
    val image: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("nonAppCount")
    val nonAppCount: Int,
    @SerializedName("point")
    val point: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("sum")
    val sum: Int
)
