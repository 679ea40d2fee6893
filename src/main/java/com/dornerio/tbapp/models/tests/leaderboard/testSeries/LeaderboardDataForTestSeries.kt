package com.dornerio.tbapp.models.tests.leaderboard.testSeries

import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem

/**
 * A test series' leaderboard page: the student's own rank, the rows to list (the top-3 card and
 * the other rankers, or the attempt prompt), and the full tests the student attempted.
 */
data class LeaderboardDataForTestSeries(
    val myRankData: LeaderboardItem?,
    val rankersData: List<Any>,
    val noOfFullTestAttempted: Int
)
