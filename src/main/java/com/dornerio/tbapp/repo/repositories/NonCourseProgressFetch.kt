/*
 * Fetches progress by ID from brireRixService, the same call LessonProgressFetch makes.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.GetLessonProgress

suspend fun LessonsExploreRepo.NonCourseProgressFetch(id: String): GetLessonProgress =
    brireRixService.getLessonProgress(id)
