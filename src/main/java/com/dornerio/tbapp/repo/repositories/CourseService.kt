package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.CategoryContentService
import app.network.api.PassService
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/** The course data: the exams the courses and passes cover, and the courses tab's categories. */
class CourseService(private val resources: Resources) : BaseRepository() {

    private val passService = getRetrofit().create(PassService::class.java)
    private val categoryService = getRetrofit().create(CategoryContentService::class.java)

    /** The exams a pass covers, grouped as super groups. */
    suspend fun getExamList(): CoveredExamsResponse = withContext(ioDispatcher) { passService.getCoveredExams() }

    /**
     * The courses tab's pages: "All courses" (id "-1") first, then the course categories in their
     * order. Emits once, on the subscriber's thread.
     */
    fun getCoursesTab(): Observable<ArrayList<CategoryData>> = Observable.fromCallable {
        val response = runBlocking {
            categoryService.getCourseCategories(false, "{\"tsgId\":1,\"tsgTitle\":1,\"order\":1}")
        }
        val categories = arrayListOf(CategoryData("-1", resources.getString(R.string.title_all_courses)))
        response.data.orEmpty().sortedBy { it.order ?: Int.MAX_VALUE }
            .forEach { categories.add(CategoryData(it.tsgId, it.tsgTitle)) }
        categories.forEachIndexed { index, category -> category.position = index }
        categories
    }
}
