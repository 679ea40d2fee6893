package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.network.BaseRepository

/** The course lists of the select and skill pages. */
class CourseListApi : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /** The course categories with their counts, of the skill pages (true) or the select pages. */
    suspend fun getCourseCategories(clientType: Boolean): CourseCategory =
        service.getCourseCategories(clientType, "{\"count\":1,\"tsgId\":1,\"tsgTitle\":1,\"order\":1}")
}
