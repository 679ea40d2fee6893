/*
 * Fetches a course module response through the repo's BrireRix service, using its non-course
 * endpoint with named arguments built from the stored ids.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseModuleResponse

class EntityDetailsForMcModule(
    private val repo: CourseVideoRepo,
    private val courseId: String,
    private val entityId: String,
    private val entityType: String,
    private val subjectId: String?
) {
    @Throws(Exception::class)
    suspend operator fun invoke(): CourseModuleResponse {
        // Unlike EntityDetailsModule, the course id goes to parentProductId and the entity type to
        // backendParentType; a null subjectId is passed through unchanged.
        return repo.getBrireRixService().getCourseEntitySpecificResponseForNonCourse(
            parentProductId = courseId,
            parentType = "",
            backendId = entityId,
            backendParentType = entityType,
            backendSubjectId = subjectId
        )
    }
}
