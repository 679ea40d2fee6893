package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProductCostLoader(
    private val courseId: String,
) {

    /**
     * Builds a fresh BrireRixService on each call instead of sharing one instance. The blocking
     * request runs on the IO dispatcher, not the caller's thread.
     */
    suspend operator fun invoke(): CourseResponse = withContext(Dispatchers.IO) { BrireRixService().getTestSeriesCourse(courseId).blockingGet() }
}
