package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries

internal class SuggestedTestProductCostLoader(
    private val series: TestSeries,
) {

    /**
     * The series' details id is used as the course id, and each call builds a new
     * BrireRixService.
     */
    suspend operator fun invoke(): CourseResponse = BrireRixService().getTestSeriesCourse(series.details.id).blockingGet()
}
