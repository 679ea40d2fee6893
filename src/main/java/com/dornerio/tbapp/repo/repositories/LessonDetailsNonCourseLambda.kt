/*
 * Builds a LessonResponse for a lesson outside a course by combining its details, series details,
 * progress and feedbacks. The details response lives in a shared Ref, so a caller can fill it in
 * beforehand and clear the flag to skip fetching it again. The other three lookups are all started
 * before any of them is awaited.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import retrofit2.Response

internal class LessonDetailsNonCourseLambda(
    private val shouldFetchLesson: Ref.BooleanRef,
    private val lessonDetailsResult: Ref.ObjectRef<Response<OnGetLessonDetailsForNonCourseEntities>>,
    private val repo: LessonsExploreRepo,
    private val lessonId: String,
    private val courseId: String,
    private val moduleId: String,
    private val categoryId: String,
    private val hasFeedback: Boolean,
    private val hasProgress: Boolean,
    private val isPremium: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope): LessonResponse {
        // The details fetch runs first and on its own; when the flag is false, the Ref is read as
        // it stands, so it must already hold a response.
        if (shouldFetchLesson.element) {
            lessonDetailsResult.element = LessonsExploreRepo.lessonsService(repo)
                .getLessonDetailsForNonCourse(
                    lessonId,
                    lessonId,
                    courseId,
                    moduleId,
                )
        }

        val seriesDetailsAsync = repo.safeAsync { repo.seriesDetails(moduleId) }

        val lessonProgressAsync =
            scope.async { repo.nonCourseLessonProgress(lessonId) }

        val feedbacksAsync = scope.async { repo.feedbacks(lessonId) }

        // Arguments await progress, then feedbacks, then series details; body() is null when the
        // details response was not successful.
        return LessonsExploreRepo.buildLessonResponse(
            repo,
            id = lessonId,
            lessonDetailsResponse = lessonDetailsResult.element.body(),
            getLessonProgress = lessonProgressAsync.await(),
            categoryId = categoryId,
            arrFeedbacks = feedbacksAsync.await(),
            hasFeedback = hasFeedback,
            hasProgress = hasProgress,
            moduleId = moduleId,
            courseId = courseId,
            isPremium = isPremium,
            masterclassSeriesResponse = seriesDetailsAsync.await(),
        )
    }
}
