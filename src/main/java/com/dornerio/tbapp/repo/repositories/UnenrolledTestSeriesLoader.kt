/*
 * Fetches the unenrolled test series from the repository's API, taking no arguments beyond the
 * repository itself.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.UnenrolledTestSeries

internal class UnenrolledTestSeriesLoader(
    private val repo: TestSeriesRepository,
) {
    suspend operator fun invoke(): UnenrolledTestSeries = repo.testSeriesApi.getUnenrolledTestSeries()
}
