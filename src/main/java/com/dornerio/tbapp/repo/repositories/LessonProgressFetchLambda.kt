/*
 * Suspending call that loads progress for one lesson from the repo's brireRixService and returns
 * it directly.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.GetLessonProgress

internal class LessonProgressFetchLambda(
    private val repo: LessonsExploreRepo,
    private val lessonId: String,
) {
    suspend operator fun invoke(): GetLessonProgress {
        return repo.brireRixService.getLessonProgress(lessonId)
    }
}
