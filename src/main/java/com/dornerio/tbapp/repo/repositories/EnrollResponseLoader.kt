/*
 * Asks the server to enroll in the test series whose id is fixed at construction, and returns the
 * enroll response on each call.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesEnrollResponse

internal class EnrollResponseLoader(
    private val repo: TestSeriesRepository,
    private val testSeriesId: String,
) {
    suspend operator fun invoke(): TestSeriesEnrollResponse = repo.testSeriesApi.enrollTestSeries(testSeriesId)
}
