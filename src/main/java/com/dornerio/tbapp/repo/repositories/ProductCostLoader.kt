package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

internal class ProductCostLoader(
    private val courseId: String,
) {

    /**
     * Builds a fresh BrireRixService on each call instead of sharing one instance.
     */
    suspend operator fun invoke(): CourseResponse = BrireRixService().getTestSeriesCourse(courseId).blockingGet()
}
