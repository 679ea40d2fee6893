/*
 * Retrieves schedule progress for one class of a course by delegating directly to progressService.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse

suspend fun LessonsExploreRepo.GetClassProgressData(courseId: String, classId: String): SelvoLiaScheduleProgressResponse =
    progressService.getCourseScheduleProgress(courseId, classId)
