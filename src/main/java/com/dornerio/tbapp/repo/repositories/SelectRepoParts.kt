package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

// The select page repository's requests in the forms its limited skill page continuations call.

/** The masterclass lessons of a product ("" for all) whose status is in filter. */
suspend fun AuxiliaryRepo.getLessons(productId: String, filter: String, isSkillCourse: Boolean): LessonsModel =
    getLessons(tags = productId, status = filter, isSkillCourse = isSkillCourse)

/** The student's classes, sorted by the dashboard subtitle given. */
suspend fun TestBookSelectRepo.fetchMyClasses(subtitle: String): MyClassesResponse = getMyClassesResponse(subtitle)
