/*
 * Builds the item lists for the galveVan group picker and landing screen from GalveVanApi calls,
 * and offers the single-request fetches those screens also use. getLandingPageData runs the
 * recent-practice, subject and recent-chapter requests in parallel, then hands the results to
 * buildLandingItems, which appends rows in a fixed order through the add helpers and
 * buildSubjectGrid. The lists are List<Any> holding mixed component models, so a consumer must
 * dispatch on each item's type. getGroupListData is the only path that writes selectedGroup, so it
 * must be collected before that property holds a value. getSubjects, getContinueChapters and the
 * recommendation fetches turn any exception into null, while the recent-practice and selectGroup
 * calls let failures reach the caller.
 */
package app.galvevan

import android.content.res.Resources
import android.util.Log
import app.network.api.GalveVanApi
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.galveVan.components.subject.GridCardWithBorderData
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Group
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.LessonsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class GalveVanRepository(private val resources: Resources) : BaseRepository() {

    /**
     * Retrofit proxy created once per repository from the inherited retrofit instance; every
     * network call in this class goes through it.
     */
    private val galveVanService: GalveVanApi = retrofit.create(GalveVanApi::class.java)

    // lesson request
    val repository: LessonsService by lazy { LessonsService() }
    /**
     * Set only while getGroupListData builds its radios. It takes the last group flagged
     * isSelected and keeps its earlier value when no group is flagged. postUserSelectedGroup does
     * not update it.
     */
    var selectedGroup: Group? = null
        private set

    /**
     * Builds the subtitle strings for the practice card and the recent-chapter cards, using this
     * repository's Resources.
     */
    private val formatter = CardBuilder(resources)

    /**
     * Emits exactly one list of SimpleRadio rows, one per group in response order, fetched on IO
     * when the flow is collected. A failed getGroups call is not caught and ends the flow with
     * that exception.
     */
    fun getGroupListData(): Flow<List<Any>> = flow {
        val dataList = arrayListOf<Any>()
        val groupResponse = galveVanService.getGroups(false, "")
        addGroupRadios(groupResponse, dataList)
        emit(dataList)
    }.flowOn(Dispatchers.IO)


    suspend fun getLandingPageData(
        landingScreenRequest: LandingScreenRequest,
    ): List<Any> {
        // The three requests start together inside this context, so the wait is bounded by the
        // slowest one rather than their sum. An exception from getRecentPractice is not wrapped in
        // a try, so it fails the whole call and cancels the sibling requests. The other two
        // requests resolve to null on error and only drop their sections.
        return withContext(ioDispatcher) {
            val subjectList = async { getSubjects(landingScreenRequest) }
            val oldPractice = async { galveVanService.getRecentPractice("", landingScreenRequest.groupId) }
            val continueChapters = async { getContinueChapters(landingScreenRequest) }
            // A null recent-practice response becomes an exception here, so the caller sees a
            // failure instead of a landing list without its practice section.
            val practiceData = oldPractice.await() ?: throw NullPointerException()
            buildLandingItems(
                practiceData,
                subjectList.await(),
                continueChapters.await()
            )
        }
    }

    /**
     * Rows are appended in this order: search bar, optional heading plus practice card, recent
     * chapters, subject grid, old-practice link. The first and last rows are always added, so the
     * list has at least two items even when every optional response is empty.
     */
    private fun buildLandingItems(
        practiceData: BaseResponse<RecentChapterPracticeResponse>,
        subjectList: BaseResponse<SubjectsResponse>?,
        continueChapters: BaseResponse<ContinueChapterResponse>?,
    ): List<Any> {
        val dataList = arrayListOf<Any>()
        // Checked here because addRecentChapters adds its heading whenever data is non-null; with
        // zero chapters that would leave a heading with no cards under it.
        val continueChaptersAvailable = (continueChapters?.data?.chapters?.size ?: 0) > 0
        addSearchBar(dataList)
        // When there is no practice object, neither the heading nor the card is added.
        practiceData.data?.practice?.let {
            val item = ChapterPracticeCard(
                subId = it.sectionId.orEmpty(),
                chapterId = it.id,
                chapterName = it.title.orEmpty(),
                chapterSub = formatter.getPracticeSubtitle(it),
                accuracy = it.accuracy.toString(),
                speed = it.speed,
                accuracyState = it.accuracyStage,
                chapterTitle = it.chapterTitle,
                speedState = it.speedStage,
                questions = it.quesCount,
                attemptedQuestions = it.completedQuestionsCount,
                studentPics = it.studentImages,
                iconUrl = it.iconUrl.toString(),
                type = it.type,
                completedUserCount = it.completedStudentCount ?: 0,
                subTitle = it.sectionTitle.orEmpty(),
                languages = it.languages ?: ArrayList()
            )
            // The heading depends on type: "continue" and "next" each get their own string, and
            // any other type gets the card with no heading above it.
            if (it.type == "continue") {
                val label = resources.getString(com.dornerio.tbapp.resource_module.R.string.continue_text)
                dataList.add(
                    LandingScreenTitle(
                        label
                    )
                )
            } else if (it.type == "next") {
                val label = resources.getString(com.dornerio.tbapp.resource_module.R.string.next_chapter)
                dataList.add(
                    LandingScreenTitle(
                        label
                    )
                )
            }
            // Added after the heading so the heading sits above the card in the list.
            dataList.add(item)
        }
        if (continueChaptersAvailable) this.addRecentChapters(continueChapters, dataList)
        buildSubjectGrid(subjectList,dataList)
        addOldPracticeTitle(dataList)
        return dataList
    }

    /**
     * The localized label is paired with a value read from RemoteConfigHelper when the list is
     * built, so a changed remote value only shows up on the next landing build.
     */
    private fun addOldPracticeTitle(dataList: MutableList<Any>) {
        dataList.add(
            GoToOldPracticeTitleWithSubtitle(
                resources.getString(com.dornerio.tbapp.resource_module.R.string.go_to_old_practice),
                RemoteConfigHelper.getInstance().oldPracticeRemoveKey
            )
        )
    }

    private fun addGroupRadios(
        groupResponse: BaseResponse<GroupResponse>,
        dataList: MutableList<Any>
    ) {
        // A null data or groups field adds no rows and leaves selectedGroup untouched. A missing
        // title or subtitle becomes an empty string.
        groupResponse.data?.let { groupData ->
            groupData.groups?.forEach { group ->
                val item = SimpleRadio(
                    id = group.id,
                    title = group.properties?.title ?: "",
                    subTitle = group.properties?.subtitle ?: "",
                    isSelected = group.isSelected
                )
                dataList.add(item)
                if (group.isSelected) {
                    selectedGroup = group
                }
            }
        }
    }

    private fun addSearchBar(dataList: MutableList<Any>) {
        dataList.add(
            LandingScreenSearch(
                resources.getString(com.dornerio.tbapp.resource_module.R.string.study_tab_search_hint),
                type = 1
            )
        )
    }

    /**
     * Sends only subjectId and groupId from the request. Any exception is logged under the tag
     * SUBJECTS0 and turned into null.
     */
    suspend fun getRecommendedLessons(
        landingScreenRequest: LandingScreenRequest,
    ): BaseResponse<RecommendedLessonsResponse>? {
        return try {
            galveVanService.getRecommendedLessons(
                subjectId = landingScreenRequest.subjectId,
                groupId = landingScreenRequest.groupId
            )
        } catch (exception: Exception) {
            Log.d("SUBJECTS0", "getReviseLessons: " + exception.message)
            Log.d("SUBJECTS0", "getReviseLessons: " + exception.localizedMessage)
            null
        }
    }

    suspend fun getRecommendedPractices(
        landingScreenRequest: LandingScreenRequest,
    ): BaseResponse<RecommendedPracticeResponse>? {
        return try {
            // Only groupId is sent; any exception yields null.
            galveVanService.getRecommendedPractices(groupId = landingScreenRequest.groupId)
        } catch (exception: Exception) {
            null
        }
    }

    suspend fun getSubjects(
        landingScreenRequest: LandingScreenRequest,
        subjectSlug: String = "",
        sortType: String = ""
    ): BaseResponse<SubjectsResponse>? {
        // Fetches page 0 with a limit of 100 subjects for the group. sort_type and subject_slug
        // default to empty strings. An exception becomes null, which buildSubjectGrid treats as no
        // grid.
        return try {
            galveVanService.getSubjects(
                groups = landingScreenRequest.groupId,
                page = 0,
                limit = 100,
                group_subject_filter = landingScreenRequest.isStudentFilter,
                sort_type = sortType,
                subject_slug = subjectSlug
            )
        } catch (exception: Exception) {
            null
        }
    }

    suspend fun getContinueChapters(
        landingScreenRequest: LandingScreenRequest,
    ): BaseResponse<ContinueChapterResponse>? {
        return try {
            // subjectId and groupId are passed by position. Any exception yields null, which
            // leaves the landing list without its recent-chapters section.
            galveVanService.getRecentUserChapters(
                landingScreenRequest.subjectId,
                landingScreenRequest.groupId,
            )
        } catch (exception: Exception) {
            null
        }
    }

    // Selecting a group
    suspend fun postUserSelectedGroup(selectGroupRequest: SelectGroupRequest) = flow {
        // The request is sent only when the returned flow is collected, runs on IO, and emits the
        // raw response once. Errors are not caught and reach the collector.
        emit(galveVanService.selectGroup(selectGroupRequest))
    }.flowOn(Dispatchers.IO)

    /**
     * Public so other screens can reuse it with their own examName. A null response or data adds
     * nothing; otherwise the heading is added even when chapters is null or empty.
     */
    fun addRecentChapters(
        chapterResponse: BaseResponse<ContinueChapterResponse>?,
        dataList: MutableList<Any>,
        examName : String = ""
    ) {
        chapterResponse?.data?.let { recentChapters ->
            dataList.add(
                LandingScreenTitle(
                    resources.getString(com.dornerio.tbapp.resource_module.R.string.practice_recent_chapters)
                )
            )
            recentChapters.chapters?.forEach {
                // Each card uses the chapter id for both id and path, and is tagged type
                // "continue" and onScreen "screen_landing" whatever the caller.
                dataList.add(
                    SimpleCard(
                        id = it.id,
                        subjectId = it.subjectId,
                        path = it.id,
                        title = it.properties?.title ?: "",
                        subtitle = formatter.buildChapterSubtitle(it),
                        type = "continue",
                    ).also { item ->
                        item.onScreen = "screen_landing"
                        item.examName = examName
                    })
            }
        }
    }

    /*
    *   fun buildSubjectGrid()
    *   Builds the subject grid, split into pages of grid cards, and adds it to dataList.
    *   Returns null and adds nothing when there are no subjects.
    * */

    fun buildSubjectGrid(response:
                         BaseResponse<SubjectsResponse>?,
                         dataList: MutableList<Any>,
                         parentType : String = "galveVan",
                         examName : String = ""
    ): ViewPagerGridParentData? {
        // Columns are 3 for up to three subjects and 6 otherwise. batchSize is the page count, the
        // ceiling of subjectCount divided by numOfColumns. Example: 8 subjects give 6 columns and
        // 2 pages; 2 subjects give 3 columns and 1 page.
        return if (response != null && response.data != null) {
            val subjectCount = response.data?.subjects?.size ?: 0
            val numOfColumns = if (subjectCount <= 3) 3 else 6
            // Returning here skips the dataList.add at the end, so the caller's list is left
            // unchanged.
            if (subjectCount <= 0) return null
            val batchSize =
                if (subjectCount % numOfColumns == 0) subjectCount / numOfColumns else (subjectCount / numOfColumns) + 1

            val parentData = ViewPagerGridParentData(
                batchSize = batchSize
            )
            // Every card carries the grid's shared column count, plus the examName and parentType
            // supplied by the caller.
            val subjectsArray = arrayListOf<GridCardWithBorderData>()
            response.data?.subjects?.forEach {
                subjectsArray.add(
                    GridCardWithBorderData(
                        subId = it.id,
                        subTitle = it.properties?.title ?: "",
                        logoLink = it.properties?.logo ?: "",
                        bgColor = it.properties?.bgColor ?: "",
                        columns = numOfColumns
                    ).also { gridcard ->
                        gridcard.examName = examName
                        gridcard.parentType = parentType
                    }
                )
            }
            // Keyed by page index in insertion order. dataArray collects the cards of the page
            // being filled and is cleared after each page is stored.
            val batcharray = LinkedHashMap<Int, ArrayList<GridCardWithBorderData>>()
            val dataArray = arrayListOf<GridCardWithBorderData>()
            Log.d("SUBJECT0", "Repo Batch: " + parentData.batchSize)
            Log.d("SUBJECT0", "subjectsArray: " + subjectsArray)
            subjectsArray.forEachIndexed { index, bt ->
                dataArray.add(bt)
                /*
                * if % match current column number means batch complete or end of iteration
                * than added data into the group list of that position
                **/
                if (dataArray.size % numOfColumns == 0 || (index + 1) == subjectsArray.size) {
                    // index is the last card of the page just completed, so dividing by
                    // numOfColumns gives its page number. With 8 subjects and 6 columns, pages are
                    // stored at index 5 (page 0) and index 7 (page 1).
                    val currentPosition = index / numOfColumns
                    val batchArray = arrayListOf<GridCardWithBorderData>()
                    batchArray.addAll(dataArray)
                    val isLast = (index + 1) == subjectsArray.size
                    if (isLast && dataArray.size % numOfColumns > 0) {//if batch is last than fill to empty remaining cell
                        // Pads the final page to a full set of cells. For 8 subjects the last page
                        // holds 2 cards, so 6 - 2 = 4 placeholders are added. A last page that is
                        // already full gets none.
                        val additionalPlaceHolder = numOfColumns - dataArray.size % numOfColumns
                        repeat(additionalPlaceHolder) {
                            batchArray.add(
                                GridCardWithBorderData(
                                    isPlaceHolder = true
                                )
                            )
                        }
                    }
                    // batchArray is a fresh list, so clearing dataArray below does not empty the
                    // stored page.
                    batcharray[currentPosition] = batchArray
                    dataArray.clear()
                }
            }
            // subjects keeps only the real cards, while the pages in the map also hold the
            // placeholders.
            parentData.subjects.addAll(subjectsArray)
            // batchSize is at least one here, so both branches leave batchSize entries in
            // subjectsBatch. Every entry references the same batcharray map rather than a copy.
            if (parentData.batchSize > 1) {
                for (i in 0 until parentData.batchSize) {
                    //add one batch object per page, each holding the whole batch map
                    parentData.subjectsBatch.add(
                        ViewPagerGridParentData.BatchObject(
                            batcharray
                        )
                    )
                }
            } else {
                parentData.subjectsBatch.add(
                    ViewPagerGridParentData.BatchObject(
                        batcharray
                    )
                )
            }
            // The grid is both added to dataList and returned, so callers can use either.
            dataList.add(parentData)//add in the main data list
            parentData
        }else{
            null
        }
    }
}
