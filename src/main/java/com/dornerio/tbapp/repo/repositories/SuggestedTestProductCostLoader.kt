package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SuggestedTestProductCostLoader(
    private val series: TestSeries,
) {

    /**
     * The series' details id is used as the course id, and each call builds a new
     * BrireRixService. The blocking request runs on the IO dispatcher, not the caller's thread.
     */
    suspend operator fun invoke(): CourseResponse = withContext(Dispatchers.IO) { BrireRixService().getTestSeriesCourse(series.details.id).blockingGet() }
}
