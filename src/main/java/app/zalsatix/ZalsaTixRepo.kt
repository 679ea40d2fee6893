/*
 * Loads saved lessons and subjects from a Retrofit service on the IO dispatcher and turns the
 * responses into mixed lists of display items: a subject grid, a page title, month headers and
 * SavedItemData rows. The list methods pass their responses to buildLessonItems, which stores its
 * output in the class's mutable fields (items, results, lessonCount, dateGroups) instead of
 * building a fresh list each time. Offset 0 clears those fields, and any other offset appends to
 * them, so pages must be requested in order. The remaining builders turn single videos, notes,
 * questions and articles into rows, and all but the question and article builders share
 * buildSubtitle.
 */
package app.zalsatix

import android.content.res.Resources
import android.text.TextUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.models.savedItems.SavedItemSubTitle
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedArticleListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonSubjectsResponse
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.resource_module.R
import app.constants.Constants
import app.network.api.SavedEntitiesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Resources supplies every localized label and unit string used in the subtitles.
 */
class ZalsaTixRepo(private val resources: Resources) : BaseRepository() {

    /**
     * Built from the retrofit instance inherited from BaseRepository, and used by every network
     * method here.
     */
    private val zalsaTixService = retrofit.create(SavedEntitiesApi::class.java)

    /**
     * Counts every lesson seen since the last offset-0 reset, excluded ones included, and is
     * stamped as savedItemsCount on each row the builders create.
     */
    var lessonCount = 0

    /**
     * Used only for its stripTrailingSeparator on question titles.
     */
    private val textFormatter = SavedItemsRepo()

    /**
     * Maps a subject id to the month keys that already have a header, so a later page does not
     * repeat a header shown on an earlier one.
     */
    var dateGroups: HashMap<String, MutableList<String>> = HashMap()

    /**
     * The accumulated lesson rows. buildLessonItems returns this same list, so a later page keeps
     * changing a list a caller already holds.
     */
    var items: MutableList<Any> = ArrayList()

    /**
     * Collects the non-excluded raw entities with trimmed titles, and is cleared on offset 0
     * together with items.
     */
    var results: MutableList<Any> = ArrayList()

    /**
     * Entities whose id is in this list are skipped by both passes of buildLessonItems.
     */
    var excludedIds: MutableList<String> = ArrayList()

    /**
     * Starts the subject request and the first 10 recent lessons (no subject, offset 0) at the
     * same time, and builds nothing until both are awaited. A failure in either one is rethrown
     * from its await.
     */
    suspend fun getLandingPageData(): List<Any> = withContext(ioDispatcher) {
        val subjectResponse = async {
            zalsaTixService.getZalsaTixSubjects()
        }

        val lessonList = async {
            zalsaTixService.getZalsaTixList("", 0, 10, "", defaultFilter())
        }

        val response = subjectResponse.await()
        val recentPageResponse = lessonList.await()

        return@withContext buildLandingItems(response, recentPageResponse)
    }

    /**
     * The grid is added only when at least one subject came back, and the title plus lessons only
     * when recent lessons exist. The lessons are built with offset 0 and an empty subject id, so
     * this resets the shared lesson state and adds no month headers.
     */
    private fun buildLandingItems(response: SavedLessonSubjectsResponse, recentPageResponse: BaseResponse<SavedEntityData>): List<Any> {
        val landingItems = mutableListOf<Any>()

        val subjectGrid = SubjectGridParent()
        subjectGrid.subjectList = mutableListOf()

        // Missing ids and titles become empty strings, and the count is shown both as formatted
        // text and as the raw number.
        response.data?.subjects?.forEach { entity ->
            subjectGrid.subjectList.add(
                    SubjectGridItem(
                            entity.id ?: "",
                            entity.title ?: "",
                            formatLessonCount(entity.count),
                            "Lesson",
                            entity.count
                    )
            )
        }

        if (!subjectGrid.subjectList.isNullOrEmpty()) {
            landingItems.add(subjectGrid)
        }

        if (recentPageResponse.data?.zalsaTix?.isNotEmpty() == true) {
            val recentlySavedTitle = DefaultPageTitle(resources.getString(R.string.recently_saved))
            landingItems.add(recentlySavedTitle)
            landingItems.addAll(buildLessonItems(recentPageResponse, "", 0, ""))
        }

        return landingItems
    }

    /**
     * Await follows straight after async, so this runs as one sequential request on the IO
     * dispatcher.
     */
    suspend fun getLessonListData(category: String, subjectId: String, offset: Int, pageLimit: Int, sortOrder: String, subjectName: String): List<Any> = withContext(ioDispatcher) {
        val lessonList = async {
            zalsaTixService.getZalsaTixList(subjectId, offset, pageLimit, sortOrder, defaultFilter())
        }

        val lessonListResponse = lessonList.await()

        return@withContext buildLessonItems(lessonListResponse, subjectId, offset, subjectName)
    }

    /**
     * Makes two passes over the same response. The first trims titles in place and fills results,
     * and the second builds header and lesson rows into items, so the rows see the already-trimmed
     * titles.
     */
    private fun buildLessonItems(response: BaseResponse<SavedEntityData>, subjectId: String, offset: Int, subjectName: String): List<Any> {
        // A new first page clears the accumulators, and empties the subject's month list only if
        // that subject was seen before.
        if (offset == 0) {
            if (dateGroups.containsKey(subjectId)) {
                dateGroups[subjectId] = mutableListOf()
            }
            items = mutableListOf()
            results = mutableListOf()
            lessonCount = 0
        }

        response.data?.zalsaTix?.forEach { entity ->
            if (!excludedIds.contains(entity.id)) {
                entity.title?.let { title ->
                    entity.title = stripTrailingPipe(title)
                }
                results.add(entity)
            }
        }

        var key = ""
        // The count rises before the exclusion check, so excluded lessons still move the
        // savedItemsCount of the rows after them.
        response.data?.zalsaTix?.forEach { it ->
            lessonCount += 1

            if (!excludedIds.contains(it.id)) {

                // Without a saved date the previous lesson's month is kept
                it.savedOn?.let { savedOn ->
                    key = try {
                        // Produces a key such as a three-letter month with a four-digit year. An
                        // unparseable date gives an empty key, which still gets its own header.
                        DateUtils3.format(DateUtils3.parse(savedOn), "MMM yyyy")
                    } catch (e: Exception) {
                        ""
                    }
                }
                // Headers are made only for a non-empty subject id. For lessons saved in months A,
                // A, B, a header goes before the first and the third, and a page that begins in
                // month B adds none.
                if (!dateGroups.containsKey(subjectId) && subjectId.isNotEmpty()) {
                    dateGroups[subjectId] = mutableListOf()
                    items.add(SavedItemDateTitle(key))
                    dateGroups[subjectId]!!.add(key)
                } else if (subjectId.isNotEmpty() && !dateGroups[subjectId]!!.contains(key)) {
                    items.add(SavedItemDateTitle(key))
                    dateGroups[subjectId]!!.add(key)
                }

                val savedItemSubTitle = SavedItemSubTitle(
                        type = "Lesson",
                        savedLessonListData = it,
                        progress = it.progress,
                        parentDetails = it.parentDetails
                )

                // Collects the subject ids of the lesson's concepts and skips concepts with no
                // subject or id.
                val subjectsList = mutableListOf<String>()
                it.globalConcepts?.forEach { concept ->
                    concept.subject?.id?.let { subId ->
                        subjectsList.add(subId)
                    }
                }

                items.add(
                        SavedItemData(
                                id = it.id ?: "",
                                parentId = it.parentDetails?.id ?: "",
                                title = DateUtils3.strip(it.title),
                                subtitle = buildSubtitle(savedItemSubTitle),
                                // Lessons without subjects fall back to the requested subject
                                subcategory = if (subjectsList.size > 0) subjectsList else arrayListOf(subjectId),
                                parentName = subjectName,
                                savedItemsCount = lessonCount,
                                type = "Lesson",
                                subType = it.parentDetails?.type ?: ""
                        )
                )
            }
        }
        // Returns every row since the last offset-0 call, not only this page's rows.
        return items
    }

    /**
     * Search pages go through the same shared accumulators as subject lists, with an empty
     * subjectName, so their rows have an empty parentName.
     */
    suspend fun getLessonsBySearch(subjectId: String, searchedValue: String, offset: Int, pageLimit: Int): List<Any> = withContext(ioDispatcher) {
        val searchedData = async {
            zalsaTixService.searchZalsaTix(searchedValue, offset, pageLimit, subjectId)
        }

        val result = searchedData.await()

        // The requested offset is passed, so offset 0 starts a new list and later pages append to
        // it.
        return@withContext buildLessonItems(result, subjectId, offset, "")
    }

    /**
     * Deletes only the first qid in the body. An empty qids list makes the index lookup throw
     * before any request is sent.
     */
    suspend fun postRemoveSavedLessonId(savedQuestionBody: PostResponseQuestionBody): PostResponseBody = withContext(ioDispatcher) {
        val data = async {
            zalsaTixService.deleteSavedLesson(savedQuestionBody.qids[0])
        }

        return@withContext data.await()
    }

    /**
     * A null count or one of 0 or less gives an empty string. A count of 1 gives "1" plus the
     * singular string, and a count of 5 gives "5" plus the plural one.
     */
    fun formatLessonCount(count: Int?): String {
        var subtitle = ""
        count?.let {
            val lessons = if (it <= 1) resources.getString(R.string.space_lesson) else resources.getString(R.string.space_lessons)
            subtitle = if (it > 0) it.toString() + lessons else ""
        }
        return subtitle
    }

    /**
     * Builds the same row as the list loop, but with no exclusion check and no month header. An
     * empty subject list stays empty here, with no fallback subject. A null input returns null.
     */
    fun buildLessonItem(data: SavedLessonListData?, subjectName: String = ""): SavedItemData? {
        data?.let {
            val savedItemSubTitle = SavedItemSubTitle(
                    type = "Lesson",
                    savedLessonListData = it,
                    progress = it.progress,
                    parentDetails = it.parentDetails
            )

            val subjectsList = mutableListOf<String>()
            it.globalConcepts?.forEach { concept ->
                concept.subject?.id?.let { subId ->
                    subjectsList.add(subId)
                }
            }

            return SavedItemData(
                    id = it.id ?: "",
                    parentId = it.parentDetails?.id ?: "",
                    title = DateUtils3.strip(it.title),
                    subtitle = buildSubtitle(savedItemSubTitle),
                    subcategory = subjectsList,
                    parentName = subjectName,
                    savedItemsCount = lessonCount,
                    type = "Lesson",
                    subType = it.parentDetails?.type ?: ""
            )
        }

        return null
    }

    /**
     * Strips only a trailing "| " from strings longer than two characters, so "Algebra | " becomes
     * "Algebra " and a bare "| " is kept as it is.
     */
    fun stripTrailingPipe(source: String): String {
        if (source.length > 2 && source.subSequence(
                        source.length - 2,
                        source.length
                ) == "| "
        ) {
            return source.subSequence(0, source.length - 2).toString()
        }
        return source
    }

    /**
     * Picks the format by type, and any type outside the four handled here returns an empty
     * string.
     */
    fun buildSubtitle(savedItemSubTitle: SavedItemSubTitle): String {
        var subTitle = ""

        when (savedItemSubTitle.type) {
            "Lesson" -> {
                val lessonName = savedItemSubTitle.parentDetails?.title ?: ""
                // With totalModules 4 and a parent titled "Cells", the result is "4", then the
                // activities string, then " | Cells". Missing progress shows 0.
                val moduleCount = savedItemSubTitle.progress?.totalModules ?: 0
                subTitle = "$moduleCount${resources.getString(R.string.space_activities)} | $lessonName"
            }
            "savedQuestion" -> {
                var chapterName = ""
                savedItemSubTitle.savedQuestionListData?.let {
                    chapterName = it.title ?: ""
                }
                subTitle = textFormatter.stripTrailingSeparator(chapterName)
            }
            "studentNotes" -> {
                subTitle = ""
                val classnameText = savedItemSubTitle.studentNote?.className

                if (classnameText.isNullOrEmpty()) {
                    if (savedItemSubTitle.studentNote?.parentType == "galveVan") {
                        subTitle = "Study Section Videos"
                    } else if (savedItemSubTitle.studentNote?.parentType == "masterClassSeries") {
                        subTitle = "Master Class Series Videos"
                    }
                } else {
                    subTitle = savedItemSubTitle.studentNote?.className ?: ""
                }
            }
            "Video" -> {
                val duration = savedItemSubTitle.savedVideoListData?.duration ?: 0L
                // A missing or zero duration drops the duration part. The result is "D Mins |
                // class" with both parts, only the class or only the duration when one is missing,
                // and empty when both are missing.
                val duration_split = if (duration == 0L) "" else {
                    DateUtils2.formatDuration(duration) + " Mins"
                }
                var className = ""
                savedItemSubTitle.parentDetails?.title?.let {
                    className = it
                }

                subTitle = if (className.isEmpty()) duration_split else if (duration_split.isNotEmpty()) "$duration_split | $className" else className
            }
        }

        return subTitle
    }

    /**
     * The entity's own type, or "Video" when it has none, becomes both the row type and the
     * buildSubtitle branch, so a type without a branch gets an empty subtitle.
     */
    fun buildVideoItem(data: SavedEntityListData?, subjectName: String = ""): SavedItemData? {
        data?.let {
            val savedItemSubTitle = SavedItemSubTitle(
                    it.type ?: "Video",
                    savedVideoListData = it,
                    progress = it.progress,
                    parentDetails = it.parentDetails
            )

            val subjectsList = mutableListOf<String>()
            it.globalConcepts?.forEach { concept ->
                concept.subject?.id?.let { subId ->
                    subjectsList.add(subId)
                }
            }

            return SavedItemData(
                    id = it.id ?: "",
                    parentId = it.parentDetails?.id ?: "",
                    title = DateUtils3.strip(it.title),
                    subtitle = buildSubtitle(savedItemSubTitle),
                    parentName = subjectName,
                    subcategory = subjectsList,
                    savedItemsCount = lessonCount,
                    type = it.type ?: "Video",
                    subType = it.parentDetails?.type ?: "",
                    lessonId = it.parentDetails?.lessonId ?: "",
                    duration = it.duration
            )
        }

        return null
    }

    /**
     * className wins. Without one, only the "galveVan" and "masterClassSeries" parent types get a
     * fixed label, and any other parent type leaves the subtitle empty.
     */
    fun buildStudentNoteItem(data: StudentNoteForUserLibrary?, subjectName: String = ""): SavedItemData? {
        // Notes carry no subject ids, and they take their id, parent and lesson links straight
        // from the note. A null note returns null.
        data?.let {
            val savedItemSubTitle = SavedItemSubTitle(
                    type = "studentNotes",
                    studentNote = it
            )

            return SavedItemData(
                    id = it.entityId ?: "",
                    parentId = it.parentId ?: "",
                    title = it.entityName ?: "",
                    subtitle = buildSubtitle(savedItemSubTitle),
                    parentName = subjectName,
                    subcategory = mutableListOf(),
                    savedItemsCount = lessonCount,
                    type = "studentNotes",
                    subType = it.parentType,
                    isBlogContent = false,
                    lessonId = it.lessonId
            )
        }

        return null
    }

    /**
     * Returns a question row in constructor order: the stripped question text, the
     * separator-trimmed chapter title, the qid, the subject ids, subjectName, a fixed 0 and the
     * raw data.
     */
    fun buildSavedQuestionItem(data: SavedQuestionListData?, subjectName: String = ""): SavedSubjectQuestionData? {
        data?.let {
            val savedItemSubTitle = SavedItemSubTitle(
                    type = "savedQuestion",
                    savedQuestionListData = it
            )

            val subjectsList = arrayListOf<String>()
            it.globalConcepts?.forEach { concept ->
                concept.subject?.id?.let { subId ->
                    subjectsList.add(subId)
                }
            }

            return SavedSubjectQuestionData(
                    DateUtils3.strip(it.data?.value ?: ""),
                    textFormatter.stripTrailingSeparator(it.title ?: ""),
                    it.qid ?: "",
                    subjectsList,
                    subjectName,
                    0,
                    it
            )
        }

        return null
    }

    /**
     * Only the first category is used. Its name comes from the Constants map looked up by its
     * ttId, and falls back to the category's own name when the map has no entry.
     */
    fun buildArticleItem(data: SavedArticleListData?, subjectName: String = ""): SavedItemData? {
        data?.let {
            var articleCategoryName = ""
            var articleCategoryId = ""

            var subTitle = ""

            it.terms?.let {terms ->
                terms.categories?.let {categories ->
                    if(categories.isNotEmpty()) {
                        articleCategoryId = categories[0].ttId ?: ""
                        val categoryName = Constants.BLOG_CATEGORYNAME_TTID_MAP[articleCategoryId] ?: ""
                        if(!TextUtils.isEmpty(categoryName)) {
                             articleCategoryName = categoryName
                        } else  {
                            articleCategoryName = categories[0].name ?: ""
                        }
                    }

                }

            }

            // Reading time in minutes at 200 words per minute
            val durationSplit = it.wordCount?.let { wordCount ->
                (wordCount.toFloat() / 200).roundToInt().toString()
            } ?: ""

            // Reading time is rounded: 450 words gives 2.25, shown as 2, and 500 words gives 2.5,
            // shown as 3. An empty category name still leaves the trailing " | " after the
            // minutes.
            subTitle  = if(durationSplit.isEmpty()) articleCategoryName else "$durationSplit ${resources.getString(R.string.mins)}" + " | " + articleCategoryName

            return SavedItemData(
                id = it.id?: "",
                title = DateUtils3.strip(it.title),
                type = it.entityType,
                subtitle = subTitle,
                categoryId = articleCategoryId,
                description = it.content ?: "",
                wordCount = it.wordCount ?: "",
                publishedDate = it.date ?: "",
                blogCategoryId = articleCategoryId,
                blogCategoryName = articleCategoryName,
                blogTitle = it.slug ?: "",
                isBlogContent = true,
                streamId = "4"
            )
        }

        return null
    }

    // Filter value sent with every saved-lessons request
    private fun defaultFilter(): String = ""
}
