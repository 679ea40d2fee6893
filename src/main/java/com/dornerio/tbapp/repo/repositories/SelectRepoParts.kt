package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

// The select page repository's requests in the forms its limited skill page continuations call.

/** The masterclass lessons of a product ("" for all) whose status is in filter. */
suspend fun AuxiliaryRepo.getLessons(productId: String, filter: String, isSkillCourse: Boolean): LessonsModel =
    getLessons(tags = productId, status = filter, isSkillCourse = isSkillCourse)

/** The student's classes, sorted by the dashboard subtitle given. */
suspend fun TestBookSelectRepo.fetchMyClasses(subtitle: String): MyClassesResponse = getMyClassesResponse(subtitle)

/** The select page's course categories, asked with the page's category key (as CourseCategoriesLoader asks). */
suspend fun CoursesRepo.getCourseCategory(isSkillCourse: Boolean, categoryKey: String): CourseCategory =
    CourseRepository().getCourseCategory(isSkillCourse, categoryKey)

/** The key the page's course categories are asked with. */
fun TestBookSelectRepo.getCategoryId(): String = getCourseCategoryKey()
