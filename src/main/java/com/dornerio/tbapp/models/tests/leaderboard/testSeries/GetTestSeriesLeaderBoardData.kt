package com.dornerio.tbapp.models.tests.leaderboard.testSeries

import unnamed.ak

/**
 * All four properties are non-null with no defaults, so each must be supplied.
 */
data class GetTestSeriesLeaderBoardData(
    @field:ak.f("curTime") var curTime: String,
    @field:ak.f("data") var data: TestSeriesLeaderboardDataModel,
    @field:ak.f("success") var success: Boolean,
    @field:ak.f("message") var message: String
)
