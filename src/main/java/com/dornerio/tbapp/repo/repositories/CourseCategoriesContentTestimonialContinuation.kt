/*
 * Loads a course's successful batch testimonials through the course repo, unless it was built with
 * skip set.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch

internal class CourseCategoriesContentTestimonialContinuation(
    private val skip: Boolean,
    private val repo: TestBookSelectRepo,
    private val courseId: String,
) {
    /**
     * When skip is true, no repo call is made and the result is null; otherwise the course repo is
     * queried with the repo's testimonials query.
     */
    suspend operator fun invoke(): OurSuccessfulBatch? {
        return if (skip) null else repo.getCourseRepo()
            .getSuccessfulBatch(courseId, repo.testimonialsQuery)
    }
}
