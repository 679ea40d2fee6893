/*
 * Holds a test series leaderboard response parsed by Gson: server time, leaderboard payload,
 * success flag and message, each matched by JSON key.
 */
package com.dornerio.tbapp.models.tests.leaderboard.testSeries

import com.google.gson.annotations.SerializedName

data class GetTestSeriesLeaderBoardData(
    @field:SerializedName("curTime") var curTime: String,
    @field:SerializedName("data") var data: TestSeriesLeaderboardDataModel,
    @field:SerializedName("success") var success: Boolean,
    @field:SerializedName("message") var message: String
)
