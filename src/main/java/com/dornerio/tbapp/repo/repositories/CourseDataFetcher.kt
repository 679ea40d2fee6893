/*
 * Requests course details through the repo's optional select service, returning null when that
 * service is absent and forwarding cacheBurst unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

class CourseDataFetcher(
    private val repo: SelvoLiaDashboardRepo,
    private val courseId: String,
    private val cacheBurst: Boolean,
) {
    suspend fun fetch(): CourseResponse? {
        val service = repo.tbSelectService ?: return null
        return service.getCourseDetails(
            courseId,
            false,
            "",
            cacheBurst
        )
    }
}
