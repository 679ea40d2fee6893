package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.CategoryContentService
import app.network.api.PassService
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import com.dornerio.tbapp.models.course.category.UnEnrolledClassData
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/** The course data: the exams the courses and passes cover, and the courses tab's categories. */
class CourseService(resources: Resources) : CourseRepository(resources) {

    private val passService = getRetrofit().create(PassService::class.java)
    private val categoryService = getRetrofit().create(CategoryContentService::class.java)

    /** The exams a pass covers, grouped as super groups. */
    /** The classes the student is not enrolled in (query = the fields' projection). */
    suspend fun getAllClasses(query: String): AllClassesData = categoryService.getUnenrolledClasses(query)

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

    /** The all-courses page's rows as the last load built them (categories, then popular courses). */
    private var allCoursesItems = ArrayList<Any>()

    /** The subject the all-courses page was narrowed to, "" while none is. */
    private var subjectId = ""

    /** The course categories, each with its place among them (the courses tab shows page position + 1). */
    private suspend fun getCategories(): List<CategoryData> =
        categoryService.getCourseCategories(false, "{\"tsgId\":1,\"tsgTitle\":1,\"order\":1}").data.orEmpty()
            .sortedBy { it.order ?: Int.MAX_VALUE }
            .mapIndexed { index, category -> CategoryData(category.tsgId, category.tsgTitle).apply { position = index } }

    private suspend fun buildAllCourses(): ArrayList<Any> {
        val items = ArrayList<Any>()
        val categories = getCategories()
        if (categories.isNotEmpty()) {
            items.add(TitleItem().apply { titleInt = R.string.course_categories })
            items.addAll(categories)
        }
        val popular = categoryService.getPopularCourses("0", POPULAR_COURSES_LIMIT, "", false).data.orEmpty()
        if (popular.isNotEmpty()) {
            items.add(TitleItem().apply { titleInt = R.string.popular_courses })
            popular.forEachIndexed { index, course -> course.position = items.size + index }
            items.addAll(popular)
        }
        allCoursesItems = items
        subjectId = ""
        return items
    }

    /** The all-courses page: the course categories to jump to, then the popular courses. Emits once. */
    fun getAllCourses(): io.reactivex.Observable<ArrayList<Any>> =
        io.reactivex.Observable.fromCallable { runBlocking { buildAllCourses() } }

    /** The same rows, for a caller that waits on them. */
    suspend fun fetchAllCourses(): ArrayList<Any> = withContext(ioDispatcher) { buildAllCourses() }

    /** The rows of the page with every block shown whole (the page shows them whole already). */
    fun getTestPitches(): ArrayList<Any> = ArrayList(allCoursesItems)

    fun getCourseBundles(): ArrayList<Any> = ArrayList(allCoursesItems)

    fun getMockCourses(): ArrayList<Any> = ArrayList(allCoursesItems)

    /** Where the categories start in the page's rows (0 when it has none). */
    fun getCategoryPosition(): Int = allCoursesItems.indexOfFirst { it is CategoryData }.coerceAtLeast(0)

    fun getSubjectId(): String = subjectId

    /** The courses of one subject (a category id), as rows of the all-courses page. */
    suspend fun getSubjectCourses(subjectId: String): ArrayList<Any> = withContext(ioDispatcher) {
        this@CourseService.subjectId = subjectId
        val products = categoryService.getCategoryContent(subjectId, 0L, 0).data?.products.orEmpty()
        ArrayList<Any>(products)
    }

    /**
     * A course category's page: its courses as rows of courses not yet enrolled in, under the
     * category's name. Emits once.
     */
    fun getCoursesCategory(request: CourseCategoryRequest): io.reactivex.Observable<ArrayList<Any>> =
        io.reactivex.Observable.fromCallable {
            val products = runBlocking {
                categoryService.getCategoryContent(request.categoryId, 0L, 0)
            }.data?.products.orEmpty()
            val items = ArrayList<Any>()
            if (request.showUnEnrolled && products.isNotEmpty()) {
                items.add(TitleItem().apply { title = request.categoryName })
                products.forEach { items.add(UnEnrolledClassData(it)) }
            }
            items
        }

    private companion object {
        const val POPULAR_COURSES_LIMIT = 10
    }
}
