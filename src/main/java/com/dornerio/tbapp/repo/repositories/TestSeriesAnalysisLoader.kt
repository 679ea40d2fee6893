/*
 * Fetches a test series by the given id along with the user id, which is read from the repository
 * on every call.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse

internal class TestSeriesAnalysisLoader(
    private val repo: TestSeriesRepo,
    private val testSeriesId: String,
) {
    suspend operator fun invoke(): TestSeriesResponse =
        repo.getTestSeriesApi().getTestSeries(testSeriesId, repo.getUserId())
}
