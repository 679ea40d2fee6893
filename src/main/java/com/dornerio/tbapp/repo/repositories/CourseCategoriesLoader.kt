/*
 * Fetches the course category chosen by the repo's skill-course flag and category key, both read
 * from the repo before the course repository is called.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory

suspend fun TestBookSelectRepo.CourseCategoriesLoader(): CourseCategory {
    val courseRepo = this.getCourseRepository()
    val isSkillCourse = this.isSkillCourse()
    val courseCategoryKey = this.getCourseCategoryKey()
    return courseRepo.getCourseCategory(isSkillCourse, courseCategoryKey)
}
