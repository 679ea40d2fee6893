package app.search2

import android.content.res.Resources
import app.dao.SuperSearchTermDao2
import app.galvevan.CardBuilder
import app.network.api.CourseUserApi
import app.network.api.SearchApi2
import app.testseries3.SectionRepository
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.ViewAllWithPosition
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.models.galveVan.response.SearchResponse
import com.dornerio.tbapp.models.search.SuperSearchTerm
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * The search inside a goal (the super search): the goal's chapters, practices, notes, tests, test
 * series and courses that match a term, the recent terms, and enrolling from a course result.
 * One instance serves one search screen: the last search's sections stay until the next one.
 */
class SearchRepository(private val resources: Resources) : BaseRepository() {
    private val service: SearchApi2 = retrofit.create(SearchApi2::class.java)
    private val courseUserApi: CourseUserApi = retrofit.create(CourseUserApi::class.java)
    private val superSearchTermDao: SuperSearchTermDao2 = AppDatabase.getInstance().superSearchTermDao()
    private val cardBuilder = CardBuilder(resources)
    private val sectionRepository = SectionRepository(resources)

    /**
     * Every item of a section, by the section's tab position (1 for the first section; 0 is the
     * "All" tab). Filled by each search.
     */
    private val searchFilterMap = HashMap<Int, List<Any>>()

    /** The recent terms, newest first, one row per term. */
    fun getAllCourses(): Single<List<Any>>? =
        Single.fromCallable { superSearchTermDao.getAllSuperSearchTerms() as List<Any> }

    suspend fun updateQueryTerms(search: String?) = withContext(ioDispatcher) {
        superSearchTermDao.insertSuperSearchTerm(SuperSearchTerm(System.currentTimeMillis(), search))
    }

    /** Emits whether the enrolment went through (false when the call fails). */
    fun enrollCourse(courseId: String): Flow<Boolean> =
        flow { emit(courseUserApi.enrollCourses(courseId).blockingGet().isSuccess) }
            .catch { emit(false) }
            .flowOn(ioDispatcher)

    /** Emits whether the student left the course (false when the call fails). */
    fun unEnrollCourse(courseId: String): Flow<Boolean> =
        flow { emit(courseUserApi.unenrollCourse(courseId).success == true) }
            .catch { emit(false) }
            .flowOn(ioDispatcher)

    fun getSearchFilterMap(): HashMap<Int, List<Any>> = searchFilterMap

    /**
     * Searches the goal (parentExamId) for the query, one request per type at once. The "All"
     * list holds, for each type that found something, its title, its first items and a "view all"
     * row when there are more; each section's whole list goes to the filter map under its tab
     * position, in the same order.
     */
    suspend fun getSearchResponse(searchRequest: SearchRequest): List<Any> =
        withContext(ioDispatcher) {
            val responses = SEARCH_TYPES.map { type ->
                async {
                    service.getIndividualSearch(
                        type, searchRequest.query, 0, SECTION_LIMIT,
                        projection = "", goalId = searchRequest.parentExamId ?: ""
                    ).data
                }
            }.map { it.await() }

            searchFilterMap.clear()
            val allResults = arrayListOf<Any>()
            var position = 1
            responses.forEachIndexed { index, response ->
                val items = buildItems(SEARCH_TYPES[index], response)
                if (items.isNotEmpty()) {
                    allResults.add(
                        LandingScreenTitleWithPosition(resources.getString(SECTION_TITLES[index]), position, "")
                    )
                    allResults.addAll(items.take(ALL_TAB_ITEMS))
                    if (items.size > ALL_TAB_ITEMS) allResults.add(ViewAllWithPosition(position))
                    searchFilterMap[position] = items
                    position++
                }
            }
            allResults
        }

    private fun buildItems(type: String, response: SearchResponse?): List<Any> = when (type) {
        "galveVanChapter" -> response?.chapters.orEmpty().map {
            SimpleCard(
                id = it.id, type = "chapter", title = it.title, subtitle = it.subjectTitle,
                subjectId = it.subjectId, chapterId = it.chapterId
            ).apply { onScreen = "search" }
        }
        "galveVanPractice" -> response?.practices.orEmpty().map {
            ChapterPracticeCard(
                chapterId = it.id, subId = it.sectionId ?: "",
                subTitle = it.sectionTitle.orEmpty(),
                chapterName = it.title ?: "",
                chapterTitle = it.chapterTitle,
                chapterSub = cardBuilder.getPracticeSubtitle(it),
                accuracy = it.accuracy.toString(),
                speed = it.speed,
                accuracyState = it.accuracyStage,
                speedState = it.speedStage,
                questions = it.quesCount,
                attemptedQuestions = it.completedQuestionsCount,
                studentPics = it.studentImages,
                iconUrl = it.iconUrl.toString(), completedUserCount = it.completedStudentCount ?: 0,
                languages = it.languages ?: arrayListOf(), type = it.type
            ).apply {
                cardSource = "search"
                searchId = response?.searchId ?: ""
                category = "practice"
            }
        }
        "galveVanNote" -> response?.notes.orEmpty().map {
            SimpleCard(id = it.id, type = "note", title = it.title ?: "").apply { onScreen = "search" }
        }
        "tests" -> response?.tests.orEmpty().onEach { sectionRepository.prepareTest(it) }
        "testSeries" -> response?.testSeries.orEmpty()
        else -> response?.courses.orEmpty()
    }

    companion object {
        /** The types searched, in the order their sections are shown. */
        private val SEARCH_TYPES =
            listOf("galveVanChapter", "galveVanPractice", "galveVanNote", "tests", "testSeries", "courses")
        private val SECTION_TITLES =
            listOf(R.string.chapters, R.string.practice, R.string.notes, R.string.test, R.string.test_series, R.string.courses)
        private const val SECTION_LIMIT = 20
        private const val ALL_TAB_ITEMS = 3
    }
}
