/*
 * Suspending call that fetches non-course lesson details for one lesson, course and module from
 * the repo's lessons service and returns the raw Retrofit response without checking it.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import retrofit2.Response

internal class LessonDetailsFetchLambda(
    private val repo: LessonsExploreRepo,
    private val lessonId: String,
    private val courseId: String,
    private val moduleId: String,
) {
    suspend operator fun invoke(): Response<OnGetLessonDetailsForNonCourseEntities> {
        return LessonsExploreRepo.lessonsService(repo)
            .getLessonDetailsForNonCourse(lessonId, lessonId, courseId, moduleId)
    }
}
