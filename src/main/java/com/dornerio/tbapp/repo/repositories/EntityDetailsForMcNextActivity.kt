/*
 * Asks the repo's lesson api for the next activity after the given entity in the stored course;
 * exceptions propagate.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules.OnGetNextModuleDetails

class EntityDetailsForMcNextActivity(
    private val repo: CourseVideoRepo,
    private val courseId: String,
    private val entityId: String,
    private val entityType: String,
    private val subjectId: String?
) {
    @Throws(Exception::class)
    suspend operator fun invoke(): OnGetNextModuleDetails {
        // Arguments are positional, so the order course id, entity id, entity type, subject id
        // must match the api's parameter order; subjectId may be null.
        return repo.getLessonApi().getNextLessonActivity(
            courseId,
            entityId,
            entityType,
            subjectId,
        )
    }
}
