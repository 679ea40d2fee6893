/*
 * Gson-mapped model of one leaderboard entry: a user's picture, name and id, follow counts and
 * follow state, marks, rank, reward and timestamp, with every JSON-read value nullable.
 */
package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeaderboardItem(
    @SerializedName("dp")
    val dp: String?,
    @SerializedName("followeeCount")
    val followeeCount: Int?,
    @SerializedName("followerCount")
    val followerCount: Int?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("isFollowee")
    val isFollowee: Boolean?,
    @SerializedName("marks")
    val marks: Double?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("reward")
    val scholReward: String?,
    @SerializedName("rewardType")
    val scholRewardType: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    var totalMarks: Float,
    var isLast: Boolean = false,
    var isFirst: Boolean = false
)
