/*
 * Fetches progress for one lesson ID straight from brireRixService, without transformation.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.GetLessonProgress

suspend fun LessonsExploreRepo.LessonProgressFetch(id: String): GetLessonProgress =
    brireRixService.getLessonProgress(id)
