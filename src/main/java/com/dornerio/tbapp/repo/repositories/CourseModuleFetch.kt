/*
 * Fetches one course entity by course, module and lesson IDs through brireRixService, always
 * passing an empty string as the fourth argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseModuleResponse

suspend fun LessonsExploreRepo.CourseModuleFetch(
    courseId: String,
    moduleId: String,
    lessonId: String
): CourseModuleResponse =
    brireRixService.getCourseEntitySpecificResponse(
        courseId,
        moduleId,
        lessonId,
        ""
    )
