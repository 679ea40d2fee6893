package com.dornerio.tbapp.models.tests.leaderboard.testSeries

import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem
import com.google.gson.annotations.SerializedName

/**
 * A test series' leaderboard: the ranked students, and the student's own row when ranked.
 */
data class TestSeriesLeaderboardDataModel(
    @field:SerializedName("rankers") var rankers: List<LeaderboardItem>,
    @field:SerializedName("me") var me: LeaderboardItem?
)
