/*
 * Fetches the course category through the course repo.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory

internal class LimitedSkillPageCourseCategoriesContinuation(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): CourseCategory {
        // Both arguments, the skill flag and the category id, are read from the repo each time
        // invoke runs, not at construction.
        return repo.getCourseRepo().getCourseCategory(repo.isSkillCourse(), repo.getCategoryId())
    }
}
