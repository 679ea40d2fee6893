package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.network.BaseRepository

/** The course lists of the select and skill pages. */
class CourseListApi : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /** The course categories with their counts, of the skill pages (true) or the select pages. */
    suspend fun getCourseCategories(clientType: Boolean): CourseCategory =
        service.getCourseCategories(clientType, "{\"count\":1,\"tsgId\":1,\"tsgTitle\":1,\"order\":1}")

    /** A page of [limit] courses of one educator under a goal, from [skip] on. */
    suspend fun getEducatorCourses(
        coachingId: String, goalId: String, skip: String, limit: Int, query: String, projection: String
    ): CoursesResponse = service.getEducatorCourses(coachingId, goalId, skip, limit, query, projection)
}
