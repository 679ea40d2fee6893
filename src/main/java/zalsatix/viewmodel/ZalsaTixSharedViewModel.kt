/*
 * Shared screen state for saved lessons and questions: it pages lessons through ZalsaTixRepo, runs
 * a one-page search and loads the landing page into separate LiveData states. removeLessonFromList
 * takes one lesson out of every loaded list at once. It records each removed entry with its index
 * so undoRemoveLesson can put it back, then queues the id for removeLessonIdsFromServer. The
 * repository's items, results, excludedIds and lessonCount are read and written from here and act
 * as shared state between these calls. resetState or resetListState must run before a new paged
 * query, because paging stops for good once isLastPageReached is set.
 */
package zalsatix.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zalsatix.ZalsaTixRepo
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * The repository is passed in through the constructor; the BaseViewModel overrides are at the end
 * of the class.
 */
class ZalsaTixSharedViewModel(zalsaTixRepo: ZalsaTixRepo) : ViewModel(),
    BaseViewModel {

    /**
     * A val fixed at 0, so searchZalsaTix always asks for the first search page.
     */
    val searchPage: Int = 0
    /**
     * Holds 0 before the first load and repository.lessonCount after each later load. A load that
     * leaves lessonCount equal to page sets isLastPageReached.
     */
    var page = 0
    /**
     * Set from repository.lessonCount by loadLandingPageData, lowered by one for each removed
     * lesson found in lessonItems and raised again by undo. At 0 after a successful server
     * removal, emptyQuestionsState is set.
     */
    var itemCount = 0
    var isLastPageReached = false
    var savedLessonCount = 0
    var lessonListCount = 0
    var itemListCount = 0
    val lessonsEnabled = MutableLiveData<Boolean>()
    /**
     * After a landing load with lessons, this is the same list object as repository.results and
     * the lessonListState data. Removal replaces it with a filtered copy.
     */
    var lessonItems: MutableList<Any> = ArrayList()
    val messageData = MutableLiveData<String>()
    val landingPageState = MutableLiveData<RequestResult<Any>?>()
    val savedItemsState = MutableLiveData<RequestResult<Any>?>()
    var subjectId: String = ""
    var language: String = ""
    var chapterIds: List<String> = ArrayList()
    var subjectName: String = ""
    val loadingLiveData = MutableLiveData<Boolean>()
    val retryVisible = MutableLiveData<Boolean>()
    /**
     * Starts false, so unsaveSuccess is only emitted after something sets this to true.
     */
    val removeEnabled = MutableLiveData<Boolean>(false)
    var pageSize = 25
    val emptyLessonsState = MutableLiveData<Boolean>()
    val emptyQuestionsState = MutableLiveData<Boolean>()
    val lessonRemovedFlag = MutableLiveData<Boolean>()
    /**
     * This field and the next four each pair a removed entry with its index in the list it came
     * from. All five are cleared at the start of every removal and after undo, so only the latest
     * removal can be undone.
     */
    private val removedSavedItem = MutableLiveData<Pair<SavedItemData, Int>?>()
    private val subjectGridPosition = MutableLiveData<Pair<Int, Int>?>()
    private val removedSubjectItem = MutableLiveData<Pair<SavedItemData, Int>?>()
    private val removedLessonListItem = MutableLiveData<Pair<SavedLessonListData, Int>?>()
    private val removedQuestionItem = MutableLiveData<Pair<SavedItemData, Int>?>()
    /**
     * A plain field rather than LiveData; Pair(null, 0) means no lesson is recorded.
     */
    private var removedLessonEntry: Pair<SavedLessonListData?, Int> = Pair(null, 0)
    private var removedGridParent: SubjectGridParent? = null
    private var lastRemovedLessonId: String? = null
    /**
     * Ids waiting to be posted; removeLessonIdsFromServer swaps in a fresh list before posting.
     */
    var removedLessonIds: MutableList<String> = ArrayList()
    val unsaveSuccess = MutableLiveData<Boolean>()
    val lessonListState = MutableLiveData<RequestResult<Any>?>()
    val removeState = MutableLiveData<RequestResult<Any>?>()
    val toastText = MutableLiveData<String>()
    val questionListState = MutableLiveData<RequestResult<Any>?>()

    private val repository: ZalsaTixRepo = zalsaTixRepo
    var searchPageSize = 20

    /**
     * Joins ids with commas by appending "id," for each one and cutting the final character.
     * ["3","7"] builds "3,7," and returns "3,7". An empty list returns "" without touching the
     * builder.
     */
    private fun getChapterIdsStr(ids: List<String>): String {
        var chapterIdStr = ""
        if (ids.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            for (id in ids) {
                stringBuilder.append("$id,")
            }
            chapterIdStr = stringBuilder.substring(0, stringBuilder.length - 1)
        }
        return chapterIdStr
    }

    /**
     * Publishes whatever list repository.results refers to at call time as the lesson-list state.
     */
    private fun publishNorraRio() {
        lessonListState.value = RequestResult.Success( repository.results)
    }

    /**
     * Loads one page of saved lessons in viewModelScope and publishes both the returned list and
     * repository.results. It advances page using repository.lessonCount.
     */
    fun loadSavedLessonList(quesLang: String,
        subjectId: String,
        chapterIds: List<String>,
        subjectName: String) {
        viewModelScope.launch {
            try {
                // Only the first page records subject, language and name, so refreshZalsaTix
                // can repeat the same query later.
                if (page == 0) {
                    // Only the first page shows the full Loading state. Later pages signal
                    // progress through loadingLiveData instead.
                    if (!isLastPageReached) {
                        savedItemsState.value = RequestResult.Loading("")
                    }
                    this@ZalsaTixSharedViewModel.subjectId = subjectId
                    this@ZalsaTixSharedViewModel.language = quesLang
                    this@ZalsaTixSharedViewModel.subjectName = subjectName
                }
                // Once the last page is reached, every call returns here until a reset clears the
                // flag.
                if (isLastPageReached) {
                    return@launch
                }
                if (page != 0) {
                    loadingLiveData.setValue(true)
                }
                this@ZalsaTixSharedViewModel.chapterIds = chapterIds
                // page is passed as it stands, so after the first load it carries the previous
                // repository.lessonCount.
                val lessonListData = repository.getLessonListData(quesLang, subjectId, page, pageSize, getChapterIdsStr(chapterIds), subjectName)
                savedItemsState.value = RequestResult.Success(lessonListData)
                publishNorraRio()
                // Example: the first load runs with page 0 and lessonCount becomes 25, so page
                // becomes 25. If the next load leaves lessonCount at 25, paging stops.
                if (page == repository.lessonCount) {
                    isLastPageReached = true
                } else {
                    page = repository.lessonCount
                }

                lessonListCount = page
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including one from the repository call, is published as Error on
                // savedItemsState.
                savedItemsState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Results go to questionListState, which removeLessonFromList also filters and undo restores.
     */
    fun searchZalsaTix(searchedString: String, subjectId: String) {
        viewModelScope.launch {
            try {
                val searchList = repository.getLessonsBySearch(subjectId, searchedString, searchPage, searchPageSize)
                questionListState.value = RequestResult.Success(searchList)
            } catch (e: Exception) {
                e.printStackTrace()
                questionListState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * subjectId lists the grid cell ids whose lesson counts drop by one. The lesson is removed
     * from the saved items, landing page, lesson list, question list and lessonItems, and each hit
     * is recorded for undo.
     */
    fun removeLessonFromList(lessonId: String, subjectId: ArrayList<String>) {
        removedSavedItem.value = null
        subjectGridPosition.value = null
        removedSubjectItem.value = null
        removedLessonListItem.value = null
        removedQuestionItem.value = null

        // The id is queued for the server, remembered for undo and added to the repository's
        // excludedIds.
        removedLessonIds.add(lessonId)
        lastRemovedLessonId = lessonId
        repository.excludedIds.add(lessonId)
        lessonRemovedFlag.value = true

        //Check whether the removed lesson contains data
        val currentfeedData = savedItemsState.value
        // If savedItemsState is not Success (null, Loading or Error), it is still replaced below
        // by a Success holding an empty list.
        val updatedfeedData: MutableCollection<Any> = ArrayList()
        if (currentfeedData is RequestResult.Success<*>) {
            val currentFeedPost =
                (currentfeedData as RequestResult.Success<*>).data as MutableList<Any>
            for (i in currentFeedPost.indices) {
                val entry = currentFeedPost[i]
                // If the id appears more than once, only the last match's entry and index stay
                // recorded.
                if (entry is SavedItemData && entry.id == lessonId) {
                    removedSavedItem.setValue(Pair(entry, i))
                } else {
                    updatedfeedData.add(entry)
                }
            }
            // repository.items is only replaced when a Success list was present.
            repository.items = updatedfeedData as MutableList<Any>
        }
        savedItemsState.value = RequestResult.Success((updatedfeedData))
        savedLessonCount = updatedfeedData.size

        //In landing page screen to decrease lesson count and remove the lesson from list
        val currentPostData = landingPageState.value
        val updatedPostData: MutableCollection<Any> = ArrayList()
        // A fresh grid collects only cells whose count stays above zero. It is inserted at index
        // 0, and the original SubjectGridParent entries are not copied.
        val subjectParent = SubjectGridParent()
        subjectParent.subjectList = ArrayList()
        if (currentPostData is RequestResult.Success<*>) {
            // Only a Success landing state is rebuilt; a Loading or Error value is left as it is.
            val currentFeedData = (currentPostData as RequestResult.Success<*>).data as MutableList<Any>
            for (i in currentFeedData.indices) {
                val entry = currentFeedData[i]
                if (entry is SubjectGridParent) {
                    for (j in entry.subjectList.indices) {
                        val subListData = entry.subjectList[j]
                        // Each matching cell is decremented; if several match, the last one's
                        // position and its parent are recorded.
                        if (subjectId.contains(subListData.getId())) {
                            // Example: a cell with count 1 drops to 0, gets a new subtitle from
                            // formatLessonCount and is left out of the rebuilt grid. A null count
                            // throws here.
                            val decreaseCount = subListData.count!! - 1
                            subListData.setCount(decreaseCount)
                            subListData.setSubTitle(repository.formatLessonCount(subListData.getCount()))
                            subjectGridPosition.setValue(Pair(i, j))
                            removedGridParent = entry
                        }

                        val count = subListData.count
                        if (count != null && count > 0) {
                            subjectParent.subjectList.add(subListData)
                        }
                    }
                } else {
                    // Non-grid entries are kept unless they are a SavedItemData with the removed
                    // id.
                    if (entry is SavedItemData && entry.id != lessonId) {
                        updatedPostData.add(entry)
                    } else if (entry is SavedItemData && entry.id == lessonId) {
                        removedSubjectItem.value = Pair(entry, i)
                    } else {
                        updatedPostData.add(entry)
                    }
                }
            }
            (updatedPostData as MutableList<Any>).add(0, subjectParent)
            landingPageState.value = RequestResult.Success((updatedPostData))
        }

        //Check whether the removed lesson is exist for lesson list
        val currentPostData1 = lessonListState.value
        val currentLessonList: MutableList<Any> = ArrayList()
        // Assumes any non-null lesson-list state is a Success whose entries are all
        // SavedLessonListData.
        if (currentPostData1 != null) {
            val currentFeedData =
                (currentPostData1 as RequestResult.Success<*>).data as MutableList<*>
            for (i in currentFeedData.indices) {
                val entry = currentFeedData[i]
                if ((entry as SavedLessonListData).id == lessonId) {
                    removedLessonListItem.value = Pair(entry, i)
                } else {
                    currentLessonList.add(entry!!)
                }
            }
            lessonListState.value = RequestResult.Success(currentLessonList)
            // If a question list is also loaded, repository.results is overwritten again below
            // with that list.
            repository.results = currentLessonList
            lessonListCount = currentLessonList.size
        }

        //Check whether the removed lesson and questions is exist for questions list
        val currentPostData2 = questionListState.value
        val updatedPostData2: MutableCollection<Any> = ArrayList()
        // Null entries are dropped from the rebuilt question list.
        if (currentPostData2 is RequestResult.Success<*>) {
            val currentFeedData =
                (currentPostData2 as RequestResult.Success<*>).data as MutableList<*>
            for (i in currentFeedData.indices) {
                val entry = currentFeedData[i]
                if (entry is SavedItemData && entry.id == lessonId) {
                    removedQuestionItem.value = Pair(entry, i)
                } else if (entry != null) {
                    updatedPostData2.add(entry)
                }
            }
            questionListState.value = RequestResult.Success(updatedPostData2)
            repository.results = updatedPostData2 as MutableList<Any>
            itemListCount = updatedPostData2.size
        }

        //Check whether the removed lesson exists in the previous lesson list
        val previousLessonList: MutableCollection<Any> = ArrayList()
        // Same cast assumption as above: every lessonItems entry must be SavedLessonListData.
        for (i in lessonItems.indices) {
            val entry = lessonItems[i]
            if ((entry as SavedLessonListData).id == lessonId) {
                removedLessonEntry = Pair(entry, i)
                itemCount--
            } else {
                previousLessonList.add(entry!!)
            }
        }
        lessonItems = previousLessonList as MutableList<Any>
        // Sends the whole queued batch, which includes this id.
        removeLessonIdsFromServer()
    }

    /**
     * Takes the queued ids and resets the queue before posting, so ids added later go into the
     * next batch. An empty batch returns without a request.
     */
    fun removeLessonIdsFromServer() {
        viewModelScope.launch {
            try {
                val postQuestionBody = PostResponseQuestionBody()
                postQuestionBody.qids = removedLessonIds as ArrayList<String>
                removedLessonIds = ArrayList()
                if (postQuestionBody.qids.isEmpty()) {
                    return@launch
                }
                // The response is wrapped but not published to any state.
                val resultPost=  RequestResult.Success(repository.postRemoveSavedLessonId(postQuestionBody))

                // The empty-state flags are only set after a successful post, and only when the
                // counts are already zero.
                if (itemCount == 0) {
                    emptyQuestionsState.setValue(true)
                }

                if (lessonListCount == 0) {
                    emptyLessonsState.setValue(true)
                }

                Log.d(
                    "TAG",
                    "removeLessonIdsListFromServer: $savedLessonCount = $lessonListCount = $itemCount"
                )

                removeEnabled.value?.let { if (it) unsaveSuccess.setValue(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                removeState.value = (RequestResult.Error(e))
            }
        }
    }

    /**
     * Clears the stored query, paging and repository lists and the repository's dateGroups, unlike
     * resetListState.
     */
    fun resetState() {
        subjectId = ""
        language = ""
        chapterIds = ArrayList()
        subjectName = ""
        isLastPageReached = false
        repository.items = ArrayList()
        repository.results = ArrayList()
        savedItemsState.value = null
        page = 0
        repository.dateGroups = HashMap()
    }

    /**
     * Keeps subjectId, language, subjectName and the repository's dateGroups, so refreshZalsaTix
     * still repeats the stored subject query afterwards.
     */
    fun resetListState() {
        chapterIds =
            ArrayList()
        repository.items = ArrayList()
        repository.results = ArrayList()
        isLastPageReached = false
        savedItemsState.value = null
        page = 0
    }

    /**
     * Reinserts each recorded entry at its recorded index into the current lists. Each index must
     * not exceed the current list size, or add throws.
     */
    fun undoRemoveLesson() {
        val lessonListData = savedItemsState.value
        if (lessonListData is RequestResult.Success<*> && removedSavedItem.value != null) {
            val currentFeedData = (lessonListData.data as MutableList<Any>)
            // The Success list is changed in place, then re-posted so observers see the change.
            currentFeedData.add(removedSavedItem.value!!.second, removedSavedItem.value!!.first)
            repository.items = currentFeedData
            savedItemsState.value = (RequestResult.Success(currentFeedData))
        }
        //In landing page screen to increase lesson count and adding entry again to list
        val landingPageData = landingPageState.value
        if (landingPageData is RequestResult.Success<*>) {
            val savedItemsData = (landingPageData.data as MutableList<Any>)
            // Reverses the count decrement at the recorded grid cell. The cell is read from the
            // grid as it was before removal and put back if the rebuilt grid dropped it.
            val gridParent = removedGridParent
            if (subjectGridPosition.value != null && gridParent != null) {
                val gridPosition = subjectGridPosition.value
                val gridItem = gridParent.subjectList[gridPosition!!.second]
                // The rebuilt grid reuses the same cell objects, so this increment also shows in a
                // kept cell. Example: a cell that dropped 1→0 was removed; it goes back to 1 and
                // is reinserted at min(old index, grid size).
                gridItem.count = gridItem.count!! + 1
                val currentGrid = savedItemsData.firstOrNull { it is SubjectGridParent } as SubjectGridParent?
                if (currentGrid != null && !currentGrid.subjectList.contains(gridItem)) {
                    currentGrid.subjectList.add(minOf(gridPosition.second, currentGrid.subjectList.size), gridItem)
                }
            }
            if (removedSubjectItem.value != null) {
                savedItemsData.add(removedSubjectItem.value!!.second,
                    removedSubjectItem.value!!.first)
            }
            landingPageState.value = (RequestResult.Success(savedItemsData))
        }

        // In lesson list item to add the removed item again if it is present
        val lessonListPageData = lessonListState.value
        // The lesson-list data is changed in place, and repository.results is pointed at that same
        // list.
        if ((lessonListPageData is RequestResult.Success<*> && removedLessonListItem.value != null)) {
            val questionListData = (lessonListPageData.data as MutableList<Any>)
            questionListData.add(removedLessonListItem.value!!.second,
                removedLessonListItem.value!!.first)
            repository.results = questionListData
        }

        val questionPageData = questionListState.value
        if (questionPageData is RequestResult.Success<*> && removedQuestionItem.value != null) {
            val searchListData = (questionPageData.data as MutableList<Any>)
            searchListData.add(removedQuestionItem.value!!.second,
                removedQuestionItem.value!!.first)
            questionListState.value = RequestResult.Success(searchListData)
        }

        // Only the lesson from the latest removal is restored, and itemCount goes back up by one.
        val removedLesson = removedLessonEntry.first
        // removedLessonEntry holds the last lesson found by removeLessonFromList; it is cleared
        // below once put back.
        if (removedLesson != null) {
            itemCount = itemCount + 1
            lessonItems.add(removedLessonEntry.second, removedLesson)
        }

        // Takes the id back out of the repository's excludedIds.
        lastRemovedLessonId?.let { repository.excludedIds.remove(it) }
        removedSavedItem.value = null
        subjectGridPosition.value = null
        removedSubjectItem.value = null
        removedLessonListItem.value = null
        removedQuestionItem.value = null
        removedLessonEntry = Pair(null, 0)
        // removedLessonIds is only the list left after removeLessonIdsFromServer swapped it out,
        // so this removes the id only if it is still there.
        lastRemovedLessonId?.let { removedLessonIds.remove(it) }
        lastRemovedLessonId = null
    }

    /**
     * Loads the landing page and sets itemCount from repository.lessonCount. When there are
     * lessons, it publishes repository.results as the lesson list and shares that same list as
     * lessonItems.
     */
    fun loadLandingPageData() {
        viewModelScope.launch {
            try {
                landingPageState.value = RequestResult.Loading("")
                val landingPageResults = repository.getLandingPageData()
                landingPageState.value = RequestResult.Success( landingPageResults )
                itemCount = repository.lessonCount
                if(itemCount > 0) {
                    lessonListState.value = RequestResult.Success( repository.results as MutableList<*> )
                    lessonItems = repository.results
                }
            } catch (e: Exception) {
                e.printStackTrace()
                landingPageState.value = (RequestResult.Error(e))
            }
        }
    }

    /**
     * Repeats the stored first-page query, then publishes repository.results right away, before
     * the launched load has necessarily finished. The load publishes again if it succeeds.
     */
    fun refreshZalsaTix() {
        loadSavedLessonList(language, subjectId, chapterIds, subjectName)
        publishNorraRio()
    }

    /**
     * Collapsing the list makes the retry control visible.
     */
    override fun onListCollapsed() {
        retryVisible.value = true
    }

    override fun toggleChapterSelection(chapterId: String) {}

}
