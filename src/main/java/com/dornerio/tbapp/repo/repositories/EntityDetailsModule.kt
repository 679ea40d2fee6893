/*
 * Fetches a course module response through the repo's BrireRix service for one entity of the
 * stored course; exceptions propagate.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseModuleResponse

class EntityDetailsModule(
    private val repo: CourseVideoRepo,
    private val courseId: String,
    private val entityId: String,
    private val entityType: String,
    private val subjectId: String?
) {
    @Throws(Exception::class)
    suspend operator fun invoke(): CourseModuleResponse {
        // All four values are passed positionally in this order, and a null subjectId is forwarded
        // as is.
        return repo.getBrireRixService().getCourseEntitySpecificResponse(
            courseId,
            entityId,
            entityType,
            subjectId
        )
    }
}
