package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.network.BaseRepository

/** The content (products and labels) of the course categories. */
class CourseCategoryRepo : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /** The categories' content at the URL, for the student and the app's SDK level. */
    suspend fun fetchCourseCategories(url: String, uid: Long, sdk: Int = 0): CourseCategoriesContent =
        service.getCourseCategoriesContent(url, uid, sdk)

    /** The programs of a category of the target super group (query). */
    suspend fun fetchProgramCategories(
        query: String,
        category: Long,
        type: Int,
        showPrograms: Boolean,
        title: String
    ): CourseCategoriesContent =
        service.getCategoryContent(query, 0L, 0, category, type, showPrograms, title)

    /** Every course of the target super group (query) that this app version and store may sell. */
    suspend fun fetchAllCourses(query: String, versionCode: Long, storeId: Int): CourseCategoriesContent =
        service.getCategoryContent(query, versionCode, storeId)
}
