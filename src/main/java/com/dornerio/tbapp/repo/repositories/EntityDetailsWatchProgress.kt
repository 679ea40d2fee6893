/*
 * Fetches the watch progress as a Long for one entity of the stored course; exceptions propagate
 * to the caller.
 */
package com.dornerio.tbapp.repo.repositories

class EntityDetailsWatchProgress(
    private val repo: CourseVideoRepo,
    private val courseId: String,
    private val entityId: String,
) {
    @Throws(Exception::class)
    suspend operator fun invoke(): Long {
        // The third and fourth arguments are always null and false here.
        return repo.getProgressService().getWatchProgress(courseId, entityId, null, false)
    }
}
