/*
 * Loads the test series response by id, pairing it with the repository's current user id at each
 * invocation.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse

internal class TestSeriesResponseLoader(
    private val repo: TestSeriesRepo,
    private val testSeriesId: String,
) {
    suspend operator fun invoke(): TestSeriesResponse = repo.getTestSeriesApi().getTestSeries(testSeriesId, repo.getUserId())
}
