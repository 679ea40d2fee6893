/*
 * Asks the server to unenroll from the test series fixed at construction, and returns the server's
 * unenroll response.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeriesSections.models.UnenrollTestSeriesResponse

internal class UnenrollResultLoader(
    private val repo: TestSeriesRepository,
    private val testSeriesId: String,
) {
    suspend operator fun invoke(): UnenrollTestSeriesResponse = repo.testSeriesApi.unenrollTestSeries(testSeriesId)
}
