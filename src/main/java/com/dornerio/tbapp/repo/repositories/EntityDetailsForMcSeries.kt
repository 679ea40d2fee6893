/*
 * Fetches the masterclass series response for the stored course id through the repo's masterclass
 * api; exceptions propagate to the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail.MasterclassSeriesResponse

class EntityDetailsForMcSeries(
    private val repo: CourseVideoRepo,
    private val courseId: String
) {
    @Throws(Exception::class)
    suspend operator fun invoke(): MasterclassSeriesResponse {
        val masterclassApi = repo.getMasterclassApi()
        // The api's default-filling variant is called, so only the course id is supplied.
        return masterclassApi.getMasterclassSeriesWithDefaults(courseId)
    }
}
