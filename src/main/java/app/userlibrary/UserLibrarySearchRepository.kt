/*
 * Runs searches over a user's saved library and turns the responses into one flat list of section
 * headers and display items. A global search (getGlobalSearchResponse) fetches every category in
 * one call. It builds the list with a header before each non-empty category, records which
 * categories had hits in sectionHasResults and fixes the searchId. The per-category search
 * (getSearchResponse) then calls only the endpoints whose category had hits, builds the list
 * without headers, stores each section's items in pagedResults and reports the shown ids to
 * analytics. Calling it before any global search yields an empty list, since every gate in
 * sectionHasResults is then missing.
 */
package app.userlibrary

import android.content.res.Resources
import analytics.AnalyticsEvent
import analytics.AnalyticsResponse
import analytics.RsltItem
import app.zalsatix.ZalsaTixRepo
import util.NameFormatter
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.api.SavedQuestion
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedArticleListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotesDataForUserLibrary
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.SearchAnalyticsRepo
import com.dornerio.tbapp.resource_module.R
import app.network.api.SavedEntitiesApi
import app.network.api.SavedItemsApi
import app.network.api.SavedQuestionApi
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap

/**
 * Each instance keeps the state of its last global search (gates, searchId) and of its last
 * per-category build (pagedResults), and later calls read that state, so one instance should serve
 * one search screen.
 */
class UserLibrarySearchRepository(private val resources: Resources) : BaseRepository() {
    /**
     * The services come from the retrofit instance inherited from BaseRepository; savedItemsApi
     * serves the global search, while searchApi and norraRioApi serve the per-category searches.
     */
    private val savedItemsApi: SavedItemsApi = retrofit.create(SavedItemsApi::class.java)
    private val searchApi: SavedEntitiesApi = retrofit.create(SavedEntitiesApi::class.java)
    private val norraRioApi: SavedQuestionApi = retrofit.create(SavedQuestionApi::class.java)
    /**
     * Maps raw saved entities to display items; any entity for which the mapper returns null is
     * dropped from the results.
     */
    private val itemMapper = ZalsaTixRepo(resources)
    /**
     * Number for the next non-empty section. Each build resets it to 1, and each non-empty
     * category raises it by one, so numbers have no gaps. Example: no lessons but some questions
     * and notes gives questions 1 and notes 2.
     */
    private var sectionIndex = 1
    /**
     * Keyed by sectionIndex. Only per-section (non-global) builds write here, and each such
     * build clears it first.
     */
    private val pagedResults = HashMap<Int, List<Any>>()
    /**
     * Keyed by the entity ids "Lesson", "savedQuestion", "studentNotes", "blogPost" and "Video".
     * Only the global build writes it, and getSearchResponse reads it. A category whose list was
     * null gets no key, and the gates treat a missing key like false.
     */
    private val sectionHasResults: HashMap<String, Boolean> = HashMap()
    /**
     * Empty until the first non-null global response. After that it holds the server's id or a
     * generated one, and it is sent with result and click analytics.
     */
    private var searchId = ""
    private var analyticsTracker = SearchAnalyticsRepo()
    /**
     * Tab position passed to click tracking for each library tab. Only initTabPositions writes it,
     * and it sets each of the four keys to 0.
     */
    private val libraryTabPositions = HashMap<String, Int>()

    init {
        // Fills the four tab keys before any click can be tracked, so the lookups in
        // trackSearchClick find a value.
        initTabPositions()
    }

    /**
     * Adds saved questions to results. In a global build, a header carrying the current
     * sectionIndex comes first. In a per-section build, the items also go into pagedResults under
     * that index, and their qids go to analytics. A null or empty list adds nothing and leaves
     * sectionIndex unchanged.
     */
    private fun appendNorraRio(
        entities: List<SavedQuestionListData>?,
        results: MutableList<Any>,
        term: String?,
        isGlobal: Boolean,
        searchId: String?
    ) {
        // Must match the "savedQuestion" key that buildSavedItemResults writes and
        // getSearchResponse reads.
        val entityId = "savedQuestion"
        if (!entities.isNullOrEmpty()) {
            if (isGlobal) {
                val title = resources.getString(R.string.questions)
                results.add(
                    LandingScreenTitleWithPosition(
                        title,
                        sectionIndex,
                        entityId
                    )
                )
            }

            val savedItems = mutableListOf<Any>()
            val qIds = mutableListOf<String>()

            entities.forEach { entity ->
                val savedItem = itemMapper.buildSavedQuestionItem(entity)
                // Entities the mapper rejects are skipped. A section can therefore end up with a
                // header and fewer items than entities, or with no items at all.
                savedItem?.let {
                    it.savedQuestionListData = entity
                    it.showIcon = true
                    savedItems.add(it)
                    results.add(it)
                    qIds.add(it.qid)
                }
            }

            if (!isGlobal) {
                pagedResults[sectionIndex] = savedItems.toMutableList()
            }
            // This runs even when every entity was skipped, so the number stays taken by this
            // category.
            sectionIndex++
            if (!isGlobal) {
                // Result analytics go out only from per-section builds; the global build passes
                // searchId but sends no result event from here.
                analyticsTracker.trackSearchResults(
                    "UserLibraryIndividualQuestionSearchPage", term,
                    searchId, null, qIds, entityId, "UserLibraryPage"
                )
            }
        }
    }

    /**
     * Follows the same header, paging and numbering rules as appendNorraRio, for notes. Every item
     * gets hideOptionMenu set to true, and the reported ids come from each item's id.
     */
    private fun appendStudentNotes(
        entities: List<StudentNoteForUserLibrary>?,
        results: MutableList<Any>,
        term: String?,
        isGlobal: Boolean,
        searchId: String?
    ) {
        val entityId = "studentNotes"
        if (!entities.isNullOrEmpty()) {
            if (isGlobal) {
                val title = resources.getString(R.string.notes)
                results.add(
                    LandingScreenTitleWithPosition(
                        title,
                        sectionIndex,
                        entityId
                    )
                )
            }

            val savedItems = mutableListOf<Any>()
            val ids = mutableListOf<String>()

            entities.forEach {
                val savedItem = itemMapper.buildStudentNoteItem(it)
                savedItem?.let {
                    it.hideOptionMenu = true
                    savedItems.add(it)
                    results.add(it)
                    ids.add(it.id)
                }
            }

            if (!isGlobal) {
                pagedResults[sectionIndex] = savedItems.toMutableList()
            }
            sectionIndex++
            if (!isGlobal) {
                analyticsTracker.trackSearchResults(
                    "UserLibraryIndividualNotesSearchPage", term,
                    searchId, null, ids, entityId, "UserLibraryPage"
                )
            }
        }
    }

    /**
     * Videos follow the same header, paging and numbering rules, but this method sends no result
     * analytics and takes no searchId. Items get hideOptionMenu set to false.
     */
    private fun appendCyroLia(
        entities: List<SavedEntityListData>?,
        results: MutableList<Any>,
        term: String?,
        isGlobal: Boolean
    ) {
        val entityId = "Video"
        if (!entities.isNullOrEmpty()) {
            if (isGlobal) {
                val title = resources.getString(R.string.videos)
                results.add(
                    LandingScreenTitleWithPosition(
                        title,
                        sectionIndex,
                        entityId
                    )
                )
            }

            val savedItems = mutableListOf<Any>()

            entities.forEach {
                val savedItem = itemMapper.buildVideoItem(it)
                savedItem?.let {
                    it.hideOptionMenu = false
                    savedItems.add(it)
                    results.add(it)
                }
            }

            if (!isGlobal) {
                pagedResults[sectionIndex] = savedItems.toMutableList()
            }
            sectionIndex++
        }
    }

    /**
     * Fallback id used when the global response carries none. It joins the title string with the
     * current milliseconds and passes the result through NameFormatter.format, so two calls in the
     * same millisecond get the same input.
     */
    private fun generateSearchId(): String {
        val asciiString =
            resources.getString(com.dornerio.tbapp.R.string.user_library_title) + System.currentTimeMillis()
        return NameFormatter.format(asciiString)
    }

    /**
     * Builds the per-section list from the five paged responses in a fixed order: lessons,
     * questions, notes, articles, videos. It clears pagedResults and restarts numbering at 1, so
     * the map holds only this build's sections. A null response, null data or null list leaves
     * that category out. Example: lessons null and 4 questions returned gives pagedResults {1:
     * four items}, with no headers in the returned list.
     */
    private fun buildLocalResults(
        savedLessonData: BaseResponse<SavedEntityData>?,
        savedQuestionData: SavedQuestion?,
        studentNoteData: BaseResponse<SavedNotesDataForUserLibrary>?,
        savedArticlesData: BaseResponse<SavedEntityData>?,
        cyroLia: BaseResponse<SavedEntityData>?,
        term: String
    ): List<Any> {
        sectionIndex = 1
        pagedResults.clear()
        val results = mutableListOf<Any>()

        // add lessons
        savedLessonData?.data?.let { data ->
            data.zalsaTix?.let { items ->
                appendLessons(items, results, term, false, searchId)
            }
        }

        // add questions
        savedQuestionData?.data?.let { data ->
            data.norraRio?.let { items ->
                appendNorraRio(items, results, term, false, searchId)
            }
        }

        // add student notes
        studentNoteData?.data?.let { data ->
            data.studentNotes?.let { items ->
                appendStudentNotes(items, results, term, false, searchId)
            }
        }

        // add saved articles
        savedArticlesData?.data?.let { data ->
            data.savedArticles?.let { items ->
                appendArticles(items, results, term, false, searchId)
            }
        }

        // add saved Videos
        cyroLia?.data?.let { data ->
            data.cyroLia?.let { items ->
                appendCyroLia(items, results, term, false)
            }
        }

        return results
    }

    private fun initTabPositions() {
        libraryTabPositions["libraryTabArticle"] = 0
        libraryTabPositions["libraryTabNotes"] = 0
        libraryTabPositions["libraryTabLesson"] = 0
        libraryTabPositions["libraryTabQuestion"] = 0
    }

    /**
     * Maps a click event name to a tracker call for its tab. The payload is cast with as: it must
     * be SavedItemData for lesson, article and notes clicks and SavedSubjectQuestionData for
     * question clicks, or a ClassCastException is thrown.
     */
    private fun trackSearchClick(dataEvent: AnalyticsEvent): Single<AnalyticsResponse?>? {
        when (dataEvent.eventName) {
            "search_library_lesson_click" -> {
                return analyticsTracker.trackItemClick(
                    "Search Library Lesson",
                    (dataEvent.payload as SavedItemData),
                    "UserLibraryIndividualLessonSearchPage",
                    "libraryTabLesson",
                    libraryTabPositions["libraryTabLesson"],
                    searchId
                )
            }
            "search_library_article_click" -> {
                return analyticsTracker.trackItemClick(
                    "Search Library Article",
                    (dataEvent.payload as SavedItemData),
                    "UserLibraryIndividualArticleSearchPage",
                    "libraryTabArticle",
                    libraryTabPositions["libraryTabArticle"],
                    searchId
                )
            }
            "search_library_notes_click" -> {
                return analyticsTracker.trackItemClick(
                    "Search Library Notes",
                    (dataEvent.payload as SavedItemData),
                    "UserLibraryIndividualNotesSearchPage",
                    "libraryTabNotes",
                    libraryTabPositions["libraryTabNotes"],
                    searchId
                )
            }
            "search_library_question_click" -> {
                return analyticsTracker.trackQuestionClick(
                    "Search Library Questions",
                    (dataEvent.payload as SavedSubjectQuestionData),
                    "UserLibraryIndividualQuestionSearchPage",
                    "libraryTabQuestion",
                    libraryTabPositions["libraryTabQuestion"],
                    searchId
                )
            }
        }
        // Any event name not listed above is not tracked and returns null.
        return null
    }

    /**
     * Builds the global list and resets the gates that the next getSearchResponse reads. A null
     * response clears the gates, keeps the previous searchId and returns an empty list.
     */
    private fun buildSavedItemResults(artifact: BaseResponse<SavedEntityData>?, term: String): List<Any> {
        sectionIndex = 1
        sectionHasResults.clear()
        val result = mutableListOf<Any>()

        if (artifact != null) {
            val lessons = artifact.data?.zalsaTix
            val questions = artifact.data?.norraRio
            val notes = artifact.data?.studentNotes
            val articles = artifact.data?.savedArticles
            val newSearchId = artifact.data?.searchId

            // Set before any append so that later per-section builds and click events carry this
            // search's id.
            searchId = if (newSearchId.isNullOrEmpty()) generateSearchId() else newSearchId
            val trackableIds = mutableListOf<RsltItem>()

            val entityId = "Lesson"
            val cyroLia = artifact.data?.cyroLia

            // fetch and add lessons
            appendLessons(lessons, result, term, true, searchId)
            // The gate comes from the raw list, not from the mapped items. A category whose
            // entities all fail mapping therefore still opens its paged search.
            lessons?.let {
                val lessonIds = ArrayList<String>()
                it.forEach { lesson -> lesson.id?.let { lessonId -> lessonIds.add(lessonId) } }
                val item = RsltItem(entityId, lessonIds)
                trackableIds.add(item)
                sectionHasResults[entityId] = it.isNotEmpty()
            }

            // fetch and add questions
            val entityId2 = "savedQuestion"
            // The section number for each header depends on how many earlier categories were
            // non-empty. Example: 2 lessons and 5 questions give the lesson header 1 and the
            // question header 2.
            appendNorraRio(questions, result, term, true, searchId)
            questions?.let {
                val questionIds = ArrayList<String>()
                for (question in it) {
                    question.id?.let { qId ->
                        questionIds.add(qId)
                    }
                }
                val item = RsltItem(entityId2, questionIds)
                trackableIds.add(item)
                sectionHasResults[entityId2] = it.isNotEmpty()
            }

            // fetch and add notes
            val entityId3 = "studentNotes"
            appendStudentNotes(notes, result, term, true, searchId)
            notes?.let {
                val notesId = ArrayList<String>()
                for (note in it) {
                    note.id?.let { noteId ->
                        notesId.add(noteId)
                    }
                }
                val item = RsltItem(entityId3, notesId)
                trackableIds.add(item)
                sectionHasResults[entityId3] = it.isNotEmpty()
            }

            // fetch and add articles
            val entityId4 = "blogPost"
            appendArticles(articles, result, term, true, searchId)
            articles?.let { list ->
                val blogsId = ArrayList<String>()
                for (blog in list) {
                    blog.id?.let {
                        blogsId.add(it)
                    }
                }
                val item = RsltItem(entityId4, blogsId)
                trackableIds.add(item)
                sectionHasResults[entityId4] = list.isNotEmpty()
            }

            // fetch and add Videos
            appendCyroLia(cyroLia, result, term, true)
            // Videos get a gate like the other four categories, though their paged request takes
            // no filter.
            cyroLia?.let {
                sectionHasResults["Video"] = it.isNotEmpty()
            }
        }

        return result
    }

    /**
     * Follows the same rules as the other append methods, for articles; hideOptionMenu keeps
     * whatever value the mapper gave it.
     */
    private fun appendArticles(
        entities: List<SavedArticleListData>?,
        results: MutableList<Any>,
        term: String?,
        isGlobal: Boolean,
        searchId: String?
    ) {
        val entityId = "blogPost"
        if (!entities.isNullOrEmpty()) {
            if (isGlobal) {
                val title = resources.getString(R.string.articles_title)
                results.add(
                    LandingScreenTitleWithPosition(
                        title,
                        sectionIndex,
                        entityId
                    )
                )
            }

            val savedItems = mutableListOf<Any>()
            val ids = mutableListOf<String>()

            entities.forEach {
                val savedItem = itemMapper.buildArticleItem(it)
                savedItem?.let {
                    savedItems.add(it)
                    results.add(it)
                    ids.add(it.id)
                }
            }

            if (!isGlobal) {
                pagedResults[sectionIndex] = savedItems.toMutableList()
            }
            sectionIndex++
            if (!isGlobal) {
                analyticsTracker.trackSearchResults(
                    "UserLibraryIndividualArticleSearchPage", term,
                    searchId, null, ids, entityId, "UserLibraryPage"
                )
            }
        }
    }

    /**
     * Lessons always come first in both builds, so when lessons exist their section number is 1.
     * Every item gets hideOptionMenu set to false.
     */
    private fun appendLessons(
        entities: List<SavedLessonListData>?,
        results: MutableList<Any>,
        term: String?,
        isGlobal: Boolean,
        searchId: String?
    ) {
        val entityId = "Lesson"
        if (!entities.isNullOrEmpty()) {
            if (isGlobal) {
                val title = resources.getString(R.string.lessons_title)
                results.add(
                    LandingScreenTitleWithPosition(
                        title,
                        sectionIndex,
                        entityId
                    )
                )
            }

            val savedItems = mutableListOf<Any>()
            val ids = mutableListOf<String>()

            entities.forEach {
                val savedItem = itemMapper.buildLessonItem(it)
                savedItem?.let {
                    it.hideOptionMenu = false
                    savedItems.add(it)
                    results.add(it)
                    ids.add(it.id)
                }
            }

            if (!isGlobal) {
                pagedResults[sectionIndex] = savedItems.toMutableList()
            }
            sectionIndex++
            if (!isGlobal) {
                analyticsTracker.trackSearchResults(
                    "UserLibraryIndividualLessonSearchPage", term,
                    searchId, null, ids, entityId, "UserLibraryPage"
                )
            }
        }
    }

    /**
     * Runs on ioDispatcher. The single request is awaited at once, so async adds no overlap here.
     * The third argument is fixed at 3 instead of coming from the request, while term and skip do
     * come from the request.
     */
    suspend fun getGlobalSearchResponse(
        searchRequest: SearchRequest
    ): List<Any> {
        return withContext(ioDispatcher) {
            val defGlobalSearch = async {
                savedItemsApi.searchSavedItems(
                    searchRequest.term, searchRequest.skip,
                    3, generateEmptyValue()
                )
            }
            buildSavedItemResults(defGlobalSearch.await(), searchRequest.term)
        }
    }

    /**
     * Returns the live map, not a copy. The next per-section build clears and refills it, so
     * callers holding it see those changes.
     */
    fun getPagedResults(): HashMap<Int, List<Any>> {
        return pagedResults
    }

    /**
     * Starts up to five requests at once on ioDispatcher, each gated by its sectionHasResults
     * entry from the last global search. A closed gate yields null, and that category is left out
     * of the list. All five are awaited before building, so one slow endpoint delays the whole
     * list.
     */
    suspend fun getSearchResponse(searchRequest: SearchRequest): List<Any> {
        return withContext(ioDispatcher) {
            val defSearchLessons = async {
                if (sectionHasResults.containsKey("Lesson") && sectionHasResults["Lesson"] == true) {
                    searchApi.searchZalsaTix(
                        searchRequest.term, searchRequest.skip, searchRequest.limit,
                        ""
                    )
                } else {
                    null
                }
            }

            val defSearchQuestions = async {
                if (sectionHasResults.containsKey("savedQuestion") &&
                    sectionHasResults["savedQuestion"] == true
                ) {
                    // This endpoint gets only the term and an empty string, with no skip or limit.
                    norraRioApi.searchNorraRio(
                        searchRequest.term,
                        ""
                    )
                } else {
                    null
                }
            }

            val defSearchNotes = async {
                if (sectionHasResults.containsKey("studentNotes") &&
                    sectionHasResults["studentNotes"] == true
                ) {
                    // Notes are the only category that sends the field filter from
                    // buildNotesFilter.
                    searchApi.searchSavedNotes(
                        searchRequest.term, searchRequest.skip, searchRequest.limit,
                        buildNotesFilter()
                    )
                } else {
                    null
                }
            }

            val defSearchArticles = async {
                if (sectionHasResults.containsKey("blogPost") &&
                    sectionHasResults["blogPost"] == true
                ) {
                    searchApi.searchSavedArticles(
                        searchRequest.term,
                        searchRequest.skip,
                        searchRequest.limit
                    )
                } else {
                    null
                }
            }

            val defCyroLia = async {
                if (sectionHasResults.containsKey("Video") &&
                    sectionHasResults["Video"] == true
                ) {
                    searchApi.searchCyroLia(
                        searchRequest.term,
                        searchRequest.skip,
                        searchRequest.limit,
                        ""
                    )
                } else {
                    null
                }
            }

            // Awaiting in argument order does not change the result, because every deferred has
            // already started and the build runs only after all five finish.
            buildLocalResults(
                defSearchLessons.await(), defSearchQuestions.await(),
                defSearchNotes.await(), defSearchArticles.await(),
                defCyroLia.await(), searchRequest.term
            )
        }
    }

    /**
     * Public entry point for click analytics. It returns null when trackSearchClick does not
     * handle the event name.
     */
    fun trackSearchEvent(searchAnalyticsEvent: AnalyticsEvent):
        Single<AnalyticsResponse?>? {
        return trackSearchClick(searchAnalyticsEvent)
    }

    /**
     * A JSON object under "studentNotes" that names six fields, each set to 1. It is sent as the
     * fourth argument of the notes search.
     */
    private fun buildNotesFilter(): String {
        return "{\"studentNotes\": {\"parentId\":1, \"entityId\":1, \"className\": 1, " +
            "\"entityName\": 1 , \"parentType\":1, \"lessonId\":1}}"
    }

    /**
     * Returns an empty string, which the global search passes as its fourth argument.
     */
    private fun generateEmptyValue(): String {
        return ""
    }
}
