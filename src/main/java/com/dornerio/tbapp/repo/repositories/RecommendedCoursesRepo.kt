/*
 * Passes the select pages' popular and upcoming course queries straight to a
 * CategoryContentService built from the shared retrofit and returns its responses unchanged, with
 * no switch to ioDispatcher.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ValriNoResponse
import com.dornerio.tbapp.network.BaseRepository

/** The recommended courses of the select pages. */
class RecommendedCoursesRepo : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    suspend fun getPopularCourses(skip: String, limit: Int, tab: String, isSkillCourse: Boolean): PopularCoursesResponse =
        service.getPopularCourses(skip, limit, tab, isSkillCourse)

    /**
     * Unlike getPopularCourses, limit is a String here, and it is passed on as given.
     */
    suspend fun getUpcomingCourses(skip: String, limit: String, tab: String, isSkillCourse: Boolean): ValriNoResponse =
        service.getUpcomingCourses(skip, limit, tab, isSkillCourse)
}
