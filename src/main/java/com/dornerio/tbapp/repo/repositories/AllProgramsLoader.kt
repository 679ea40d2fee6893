/*
 * Loads every program, with courses and categories, from the purchase repository, beginning at
 * offset zero.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent

suspend fun TestBookSelectRepo.AllProgramsLoader(): CourseCategoriesContent? {
    // When no purchase repository exists, the loader stops here, so callers must handle a null
    // result.
    val repo = getPurchaseRepository() ?: return null
    val isSkillCourse = isSkillCourse()
    // The second parameter is left at its default value.
    return repo.getAllPrograms(
        isSkillCourse,
        skip = 0,
        includeCourses = true,
        includeCategories = true,
        dashboardTitle = getDashboardTitle(),
    )
}
