/*
 * Loads the test series leaderboard for one stage name and exam id, passing both straight to the
 * API in that order.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.leaderboard.testSeries.GetTestSeriesLeaderBoardData

internal class LeaderBoardDataLoader(
    private val repo: TestSeriesRepository,
    private val stageName: String,
    private val examId: String,
) {
    suspend operator fun invoke(): GetTestSeriesLeaderBoardData =
        repo.testSeriesApi.getTestSeriesLeaderboard(
            stageName,
            examId
        )
}
