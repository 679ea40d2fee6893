/*
 * Fetches the course response for the stored course id and the repo's course type in one
 * suspending call; failures propagate to the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

class EntityDetailsCourse(
    private val repo: CourseVideoRepo,
    private val courseId: String,
) {
    @Throws(Exception::class)
    suspend operator fun invoke(): CourseResponse {
        return repo.getCourseApi().getCourseResponse(courseId, repo.getCourseType())
    }
}
