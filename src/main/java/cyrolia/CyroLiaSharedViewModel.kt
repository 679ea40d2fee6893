/*
 * Keeps the paging state and LiveData for saved videos, the subject grid, the question list and
 * search results, loading each through CyroLiaRepo inside viewModelScope and publishing
 * RequestResult values. getSavedVideoList pages through videos using pageIndex and lastPage, and
 * the values it stores on the first page are what refresh reuses. removeVideo takes one id out of
 * every list, records each removed item with its index, queues the id in questionIds and then
 * calls removeVideoIdsFromServer. restoreRemovedVideo reads those records to put the items back,
 * so it only has an effect after a removeVideo.
 */
package cyrolia

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zalsatix.CyroLiaRepo
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class CyroLiaSharedViewModel(private val repository: CyroLiaRepo) : ViewModel(),
    BaseViewModel {

    private var subjectId: String = ""
    private var language: String = ""
    private var chapterIds: MutableList<String> = mutableListOf()
    private var subjectName = ""
    private var pageIndex = 0
    private var lastPage = false
    private var totalCount = 0
    private var questionCount = 0
    private var noteCount = 0
    private var videoCount = 0
    private var searchOffset = 0
    /**
     * A null first element means no entity is waiting to be restored; the second element is the
     * index the entity had in entities.
     */
    private var removedEntity = Pair<SavedEntityListData?, Int>(null, 0)
    private var removedGridItem: SubjectGridItem? = null
    /**
     * The id from the most recent removeVideo; restoreRemovedVideo takes it back out of the
     * excluded ids and the queue.
     */
    private var lastRemovedId: String? = null
    /**
     * Expected to hold only SavedEntityListData, because removeVideo casts every element to that
     * type.
     */
    @JvmField var entities: MutableList<Any> = mutableListOf()
    /**
     * Ids queued for server removal; removeVideoIdsFromServer sends the queue and replaces it with
     * an empty list.
     */
    @JvmField var questionIds: MutableList<String> = mutableListOf()

    @JvmField var videosResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    @JvmField var searchResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private var subjectsResult: MutableLiveData<RequestResult<Any?>> = MutableLiveData()
    @JvmField var questionsResult: MutableLiveData<RequestResult<Any?>> = MutableLiveData()
    private var removeResult: MutableLiveData<RequestResult<Any?>> = MutableLiveData()
    @JvmField var loadingMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField var messageLiveData: MutableLiveData<String> = MutableLiveData()
    private var textLiveData: MutableLiveData<String> = MutableLiveData()
    private var clearedFlag: MutableLiveData<Boolean> = MutableLiveData()
    private var removeSuccess: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField var noVideosFlag: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField var questionsEmpty: MutableLiveData<Boolean> = MutableLiveData()
    private var videosEmpty: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts as false, so removeSuccess is only posted once a caller sets this to true through
     * getRefreshFlag.
     */
    private var refreshFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    private var removedVideo: MutableLiveData<Pair<SavedItemData, Int>> = MutableLiveData()
    private var removedSubjectItem: MutableLiveData<Pair<SavedItemData, Int>> = MutableLiveData()
    private var removedQuestion: MutableLiveData<Pair<SavedEntityListData, Int>> =
        MutableLiveData()
    private var removedNote: MutableLiveData<Pair<SavedItemData, Int>> = MutableLiveData()
    private var removedFlag: MutableLiveData<Boolean> = MutableLiveData()
    private var subjectPosition: MutableLiveData<Pair<Int, Int>> = MutableLiveData()

    /**
     * Sent as the page size to getVideoListData; the search uses searchPageSize with searchOffset
     * instead.
     */
    private var pageSize = 25
    private var searchPageSize = 20

    fun getVideosResult() = videosResult

    /**
     * Returns the same LiveData as getVideosResult.
     */
    fun getVideos() = videosResult

    fun getQuestionCount() = questionCount

    fun getVideoCount() = videoCount

    fun getSearchOffset() = searchOffset

    fun getSearchPageSize() = searchPageSize

    fun getQuestionsResult() = questionsResult

    fun getMessageLiveData() = messageLiveData

    fun isLastPage() = lastPage

    fun getSubjectsResult() = subjectsResult

    fun getSearchResult() = searchResult

    fun getRemoveSuccess() = removeSuccess

    fun getRemoveResult() = removeResult

    fun getRefreshFlag() = refreshFlag

    fun getVideosEmpty() = videosEmpty

    fun getQuestionsEmpty() = questionsEmpty

    fun getNoVideosFlag() = noVideosFlag

    fun getLoadingMoreLiveData() = loadingMoreLiveData

    fun getEntities(): MutableList<Any> = entities

    fun getQuestionIds(): MutableList<String> = questionIds

    fun getClearedFlag(): MutableLiveData<Boolean> = clearedFlag

    fun getChapterIds() = chapterIds

    fun getTotalCount() = totalCount

    fun getPageIndex() = pageIndex

    fun getPageSize() = pageSize

    fun setQuestionCount(c: Int) {
        questionCount = c
    }

    fun setChapterIds(c: MutableList<String>) {
        chapterIds = c
    }

    fun setSubjectName(title: String) {
        subjectName = title
    }

    fun setLanguage(s: String) {
        language = s
    }

    fun setPageIndex(i: Int) {
        pageIndex = i
    }

    fun setTotalCount(count: Int) {
        totalCount = count
    }

    fun setLastPage(b: Boolean) {
        lastPage = b
    }

    fun setSubjectId(id: String) {
        subjectId = id
    }

    fun setEntities(list: MutableList<Any>) {
        entities = list
    }

    fun setQuestionIds(list: MutableList<String>) {
        questionIds = list
    }

    /**
     * Posts Loading and then the landing data to subjectsResult, then takes the repository's video
     * index as totalCount. Raw videos are published to questionsResult and copied into entities
     * only when that count is above zero. A failure in any step posts Error to subjectsResult.
     */
    fun loadLandingPage() {
        viewModelScope.launch {
            try {
                subjectsResult.value = RequestResult.Loading("")
                val result = repository.getLandingPageData()
                subjectsResult.value = RequestResult.Success(result)
                val count = repository.getVideoIndex()
                setTotalCount(count)
                if (totalCount > 0) {
                    questionsResult.value =
                        RequestResult.Success(repository.getRawVideos() as MutableList<*>)
                    setEntities(repository.getRawVideos())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                subjectsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getSavedVideoList(
        quesLang: String,
        subjectId: String,
        chapterIds: MutableList<String>,
        subjectName: String
    ) {
        viewModelScope.launch {
            try {
                // Only the first page shows Loading and stores the subject, language and name,
                // which refresh later reuses.
                if (pageIndex == 0) {
                    if (!lastPage) videosResult.value = RequestResult.Loading("")
                    setSubjectId(subjectId)
                    setLanguage(quesLang)
                    setSubjectName(subjectName)
                }
                // Once lastPage is set, the call ends without a request, although the first-page
                // values above have already been stored.
                if (lastPage)
                    return@launch
                if (pageIndex != 0)
                    loadingMoreLiveData.value = true

                setChapterIds(chapterIds)
                val result = repository.getVideoListData(
                    quesLang,
                    subjectId,
                    pageIndex,
                    pageSize,
                    repository.joinChapterIds(chapterIds),
                    subjectName
                )
                videosResult.value = RequestResult.Success(result)
                publishQuestions()
                // The repository's video index is taken as the next page index. If it equals the
                // current index, nothing new arrived and paging stops. For example, going from 0
                // to 25 sets pageIndex to 25; a later call that still returns 25 sets lastPage.
                if (pageIndex == repository.getVideoIndex()) {
                    setLastPage(true)
                } else
                    setPageIndex(repository.getVideoIndex())
                // questionCount follows pageIndex, not the size of the list just loaded.
                setQuestionCount(pageIndex)
            } catch (e: Exception) {
                e.printStackTrace()
                videosResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Nothing in this class changes searchOffset, so every search asks for the first
     * searchPageSize results.
     */
    fun searchCyroLia(searchedString: String, subjectId: String) {
        viewModelScope.launch {
            try {
                val result = repository.getVideosBySearch(
                    subjectId,
                    searchedString,
                    searchOffset,
                    searchPageSize
                )
                searchResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                searchResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Publishes the repository's current raw videos without a new request.
     */
    private fun publishQuestions() {
        questionsResult.value = RequestResult.Success(repository.getRawVideos())
    }

    /**
     * Reloads with the filters stored by the last first-page load and publishes the raw videos
     * right away; the launched load publishes them again once it finishes.
     */
    fun refresh() {
        getSavedVideoList(language, subjectId, chapterIds, subjectName)
        publishQuestions()
    }

    /**
     * Clears the paging and list state but keeps the subject, language, name and date title map;
     * resetState clears those as well.
     */
    fun resetLists() {
        chapterIds = mutableListOf()
        repository.setResultItems(mutableListOf())
        repository.setRawVideos(mutableListOf())
        lastPage = false
        videosResult.value = null
        pageIndex = 0
    }

    fun resetState() {
        subjectId = ""
        language = ""
        chapterIds = mutableListOf()
        subjectName = ""
        lastPage = false
        repository.setResultItems(mutableListOf())
        repository.setRawVideos(mutableListOf())
        videosResult.value = null
        pageIndex = 0
        repository.setDateTitleMap(HashMap())
    }

    fun removeVideo(videoId: String, subjectId: ArrayList<String>) {
        // Clears the records from any earlier removal, so an undo after this call restores only
        // this video.
        removedVideo.value = null
        subjectPosition.value = null
        removedSubjectItem.value = null
        removedQuestion.value = null
        removedEntity = Pair(null, 0)
        removedGridItem = null
        lastRemovedId = videoId

        // The id goes into the server queue and the repository's excluded ids, which
        // restoreRemovedVideo reverses.
        questionIds.add(videoId)
        repository.getExcludedIds().add(videoId)
        removedFlag.value = true

        //videos list
        var newListForVideosList: MutableList<Any> = mutableListOf()
        // Items whose id matches are recorded with their index and left out. If the value isn't a
        // Success, the assignment below still posts an empty Success list.
        val videosValue = videosResult.value
        if (videosValue is RequestResult.Success) {
            (videosValue.data as MutableList<Any>).forEachIndexed { index, item ->
                if (item is SavedItemData && item.id == videoId) {
                    removedVideo.value = Pair(item, index)
                } else
                    newListForVideosList.add(item)
            }
            repository.setResultItems(newListForVideosList)
        }
        videosResult.value = RequestResult.Success(newListForVideosList)
        videoCount = newListForVideosList.size
        //subject list
        var newListForSubjectList: MutableList<Any> = mutableListOf()
        // A new grid parent is built here. Items from every SubjectGridParent in the current list
        // go into it, and it is inserted at index 0, so restoreRemovedVideo looks it up at
        // position 0.
        var videoGrid = SubjectGridParent()
        videoGrid.subjectList = mutableListOf()
        (subjectsResult.value as? RequestResult.Success<*>)?.let {
            // Only a Success value is rebuilt; other states are left as they are.
            val currentList = (it.data as MutableList<Any>)
            currentList.forEachIndexed { index, item ->
                if (item is SubjectGridParent) {
                    item.subjectList.forEachIndexed { itemIndex, subjectItem ->
                        val item1 = subjectItem as SubjectGridItem
                        // Each grid item whose id is in subjectId loses one from its count and
                        // gets its subtitle reformatted. The recorded position is the grid size
                        // before the item is added, which is the index it will take if it stays.
                        if (subjectId.contains(item1.id)) {
                            item1.count = (item1.count!! - 1)
                            item1.subTitle =
                                repository.formatVideoCount(item1.count)
                            subjectPosition.value = Pair(0, videoGrid.subjectList.size)
                            removedGridItem = null
                        }
                        val count = item1.count
                        // An item is kept only while its count is above zero. For example, a count
                        // of 1 drops to 0 and the item is left out and held in removedGridItem; a
                        // count of 3 drops to 2 and the item stays at the recorded position.
                        if (count != null && count > 0) {
                            videoGrid.subjectList.add(item1)
                        } else if (subjectId.contains(item1.id)) {
                            removedGridItem = item1
                        }
                    }
                } else if (item is SavedItemData) {
                    if (item.id != videoId) {
                        newListForSubjectList.add(item)
                    } else {
                        removedSubjectItem.value = Pair(item, index)
                    }
                } else {
                    newListForSubjectList.add(item)
                }
            }
            newListForSubjectList.add(0, videoGrid)
            subjectsResult.value = RequestResult.Success(newListForSubjectList)
        }
        //questions list
        val questionsList: MutableList<Any> = mutableListOf()
        // Any value present here is treated as a Success whose items are all SavedEntityListData.
        questionsResult.value?.let {
            val currentList = (it as RequestResult.Success<*>).data as MutableList<*>
            currentList.forEachIndexed { index, item ->
                item as SavedEntityListData
                if (item.id == videoId) {
                    removedQuestion.value = Pair(item, index)
                } else {
                    questionsList.add(item)
                }
            }
            // The filtered list also replaces the repository's raw videos, so publishQuestions
            // publishes it from then on.
            questionsResult.value = RequestResult.Success(questionsList)
            repository.setRawVideos(questionsList)
            questionCount = questionsList.size
        }
        //search results list
        val notesList: MutableList<Any> = mutableListOf()
        (searchResult.value as? RequestResult.Success<*>)?.let {
            val currentList = it.data as MutableList<*>
            // Null items are dropped from the rebuilt search list along with the matching item.
            currentList.forEachIndexed { index, item ->
                if (item is SavedItemData && item.id == videoId) {
                    removedNote.value = Pair(item, index)
                } else
                    item?.let {
                        notesList.add(item)
                    }
            }
            searchResult.value = RequestResult.Success(notesList)
            noteCount = notesList.size
        }
        var tempEntities: MutableList<Any> = mutableListOf()
        var index = 0
        // totalCount drops by one for each entity that matches the id.
        for (item in entities) {
            val cItem = item as SavedEntityListData
            if (cItem.id == videoId) {
                removedEntity = Pair(cItem, index)
                totalCount--
            } else {
                tempEntities.add(item)

            }
            index++
        }
        entities = tempEntities

        removeVideoIdsFromServer()
    }

    /**
     * Copies the current queue into the request body and gives questionIds a new empty list, so
     * ids queued during the request wait for the next call. An empty queue sends nothing.
     */
    fun removeVideoIdsFromServer() {
        viewModelScope.launch {
            try {
                val postResponseQuestionBody = PostResponseQuestionBody()
                postResponseQuestionBody.qids = questionIds as ArrayList<String>
                setQuestionIds(mutableListOf())
                if (postResponseQuestionBody.qids.isEmpty()) return@launch
                val result = repository.removeCyroLia(postResponseQuestionBody)
                RequestResult.Success(result)

                // The empty flags are posted only after the server call succeeds, using the counts
                // already lowered by removeVideo.
                if (totalCount == 0) {
                    videosEmpty.value = true
                }

                if (questionCount == 0) {
                    questionsEmpty.value = true
                }

                Log.d("TAG", "removeVideoIdsListFromServer: " + videoCount + " = " + questionCount + " = " + totalCount)

                // removeSuccess is posted only while refreshFlag holds true.
                refreshFlag.value?.let {
                    if (it) {
                        removeSuccess.value = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures go to removeResult, while a success posts no value there.
                removeResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Posts true to clearedFlag when the ViewModel is cleared, so observers can react to teardown.
     */
    public override fun onCleared() {
        clearedFlag.value = true
    }

    override fun onChapterChanged(chapterId: String) {

    }

    /**
     * The current lists are changed in place, with each removed item reinserted at its recorded
     * index. The result is that the restored item sits where it was before removeVideo ran.
     */
    fun restoreRemovedVideo() {
        videosResult.value?.let {
            if (it is RequestResult.Success && removedVideo.value != null) {
                val list = it.data as MutableList<Any>
                // The video goes back at the index it had before removal, and the repository's
                // result items are set to the same list.
                list.add(removedVideo.value!!.second, removedVideo.value!!.first)
                repository.setResultItems(list)
                videosResult.value = RequestResult.Success(list)
            }
        }

        subjectsResult.value?.let {
            if (it is RequestResult.Success) {
                val list = it.data as MutableList<Any>
                subjectPosition.value?.let {
                    // Undoes the decrement made to the matched subject's count, putting the
                    // subject back into the grid when it was left out.
                    val dropped = removedGridItem
                    if (dropped != null) {
                        dropped.count = dropped.count!! + 1
                        (list[it.first] as SubjectGridParent).subjectList.add(it.second, dropped)
                    } else {
                        val item = (list[it.first] as SubjectGridParent).subjectList[it.second]
                        item.count = item.count!! + 1
                    }
                }
                // A subject-list item that matched the id goes back at its old index in the
                // subject list.
                removedSubjectItem.value?.let { list.add(it.second, it.first) }
                subjectsResult.value = RequestResult.Success(list)
            }
        }

        questionsResult.value?.let {
            if (it is RequestResult.Success && questionsResult.value != null) {
                val list = it.data as MutableList<Any>
                // The removed question is reinserted only when removeVideo recorded one.
                removedQuestion.value?.let { q ->
                    list.add(q.second, q.first)
                    // The question list is changed in place and handed to the repository as raw
                    // videos; questionsResult gets no new value here.
                    repository.setRawVideos(list)
                }
            }
        }

        val data = removedEntity.first
        if (data != null) {
            // The entity returns at its old index, and totalCount goes back up by the one
            // removeVideo took off.
            totalCount++
            entities.add(removedEntity.second, data)
        }
        removedEntity = Pair(null, 0)

        // The id recorded by the last removeVideo leaves both the excluded ids and the queue.
        lastRemovedId?.let {
            repository.getExcludedIds().remove(it)
            questionIds.remove(it)
        }
        // All undo records are cleared, so calling this again restores nothing until the next
        // removeVideo.
        lastRemovedId = null
        removedVideo.value = null
        subjectPosition.value = null
        removedGridItem = null
        removedSubjectItem.value = null
        removedQuestion.value = null
    }
}
