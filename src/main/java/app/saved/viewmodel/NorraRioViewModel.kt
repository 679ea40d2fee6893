/*
 * Holds the saved-questions screens' state as LiveData, filled from SavedItemsRepo and
 * ZentaNoRepository. Network loads run in viewModelScope and move their LiveData from Loading to
 * Success or Error. Subject questions are paged, with page holding the repo's saved count.
 * removeQuestionFromState takes a question out of questionsState, subjectsState, norraRioState and
 * questionList and records where it was. commitPendingChanges puts the latest one back, and
 * removeQuestionIdsFromServer sends the queued ids, at once when removeOnLeave is true. The filter
 * fields subjectId, quesLang, chapterIds and page are shared between loads until resetFilters or
 * resetSearchState clears them.
 */
package app.saved.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.norraRio.Entity
import com.dornerio.tbapp.models.norraRio.LikeDislikedSavedQuestionItem
import com.dornerio.tbapp.models.norraRio.SaveQuestionResponseBody
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters
import com.dornerio.tbapp.models.norraRio.NorraRioSubjectList
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.Subject
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ZentaNoRepository
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class NorraRioViewModel : ViewModel(), BaseViewModel {

    val subjectsState = MutableLiveData<RequestResult<Any?>>()
    val loadingFlag = MutableLiveData<Boolean>()
    val questionsState = MutableLiveData<RequestResult<Any?>>()
    val searchQuery = MutableLiveData<String>()
    val pageLoading = MutableLiveData<Boolean>()
    val searchState = MutableLiveData<RequestResult<Any?>>()
    val chaptersState = MutableLiveData<RequestResult<Any?>>()
    val selectedChapterIds = MutableLiveData<List<String>>()
    val enabledState = MutableLiveData<Boolean>()
    val clearedFlag = MutableLiveData<Boolean>()
    /**
     * When true, each local removal is sent to the server at once; when false, ids wait in
     * questionIdsToRemove until removeQuestionIdsFromServer is called.
     */
    val removeOnLeave = MutableLiveData(false)
    val questionRemoved = MutableLiveData<Boolean>()
    /**
     * Removed question and its original index in the questionsState list, kept so
     * commitPendingChanges can add it back at the same spot.
     */
    private val removedSubjectQuestion = MutableLiveData<Pair<SavedSubjectQuestionData, Int>?>()
    /**
     * Outer index in the subjects list and inner index in a NorraRioSubjectList whose Subject
     * count was decremented; null when no subject matched.
     */
    private val removedSubjectIndex = MutableLiveData<Pair<Int, Int>?>()
    /**
     * Removed question and its index in the subjectsState list, for items stored there directly
     * rather than inside a NorraRioSubjectList.
     */
    private val removedQuestion = MutableLiveData<Pair<SavedSubjectQuestionData, Int>?>()
    /**
     * Removed item and its index in the norraRioState list.
     */
    private val removedListQuestion = MutableLiveData<Pair<SavedQuestionListData, Int>?>()
    val removeSuccess = MutableLiveData<Boolean>()
    val norraRioState = MutableLiveData<RequestResult<Any?>>()
    val removeState = MutableLiveData<RequestResult<Any?>>()
    val removedQid = MutableLiveData<String>()
    val likeDislikeState = MutableLiveData<LikeDislikedSavedQuestionItem?>()
    val resetSignal = MutableLiveData<Boolean>()
    val refreshSignal = MutableLiveData<Boolean>()
    val reattemptState = MutableLiveData<RequestResult<Any?>>()
    val selectedQuestionId = MutableLiveData<String?>()
    val languageQuestions = MutableLiveData<MutableList<Any>?>()
    val savedQid = MutableLiveData<String?>()
    val statusCode = MutableLiveData<Int>()

    /**
     * Removed item and its index in questionList; a null first means nothing is waiting to be
     * restored.
     */
    private var removedPendingQuestion = Pair<SavedQuestionListData?, Int>(null, 0)

    /**
     * Offset for the next page request, set to the repo's saved count after each fetch rather than
     * to a page number.
     */
    var page: Int = 0
    var totalCount: Int = 0
    /**
     * Once true, loadSavedSubjectQuestions returns without fetching until resetFilters or
     * resetSearchState sets it back to false.
     */
    var isReachedEnd: Boolean = false

    var subjectId: String = ""
    var quesLang: String = ""
    var chapterIds: List<String> = mutableListOf()
    var subjectName: String = ""

    private val pageSize: Int = 25
    /**
     * Filled by indexSubjectCounts from subject id to saved-question count and read by
     * getSubjectQuestionCount.
     */
    private var subjectCounts = HashMap<String, Int>()
    /**
     * Filled by fillChapterCounts; entries add up across subjects and are only cleared by
     * resetFilters.
     */
    private var chapterCounts = HashMap<String, Int>()

    private val norraRioRepo = SavedItemsRepo()
    private val zentaNoRepo = ZentaNoRepository()

    fun getChapterCounts(): HashMap<String, Int> = chapterCounts

    // Falls back to the total count when the subject has no known count.
    fun getSubjectQuestionCount(subjectId: String): Int {
        // Every value stored by indexSubjectCounts is non-null, so the null check only matters for
        // ids that were never indexed.
        if (subjectCounts.containsKey(subjectId)) {
            val count = subjectCounts[subjectId]
            if (count != null) {
                return count
            }
        }
        return totalCount
    }

    fun setSavedQuestion(savedQuestionListData: SavedQuestionListData) {
        val norraRio = mutableListOf<Any>()
        norraRio.add(savedQuestionListData)
        // The single item is published as a one-element list, so observers get the same list shape
        // as from the repo.
        norraRioState.value = RequestResult.Success(norraRio)
    }

    fun reloadSavedSubjectQuestions() {
        // Reuses the filters stored by the last page-0 load; page and isReachedEnd are not reset
        // here, so after resetSearchState this starts again from the first page.
        loadSavedSubjectQuestions(quesLang, subjectId, chapterIds, subjectName)
    }

    fun triggerRefresh() {
        refreshSignal.value = true
    }

    fun setResetSignal(shouldReset: Boolean) {
        // postValue lets callers on a background thread raise the signal; resetFilters uses
        // setValue instead and must run on the main thread.
        resetSignal.postValue(shouldReset)
    }

    fun searchQuestions(searchedString: String, subjectId: String) {
        viewModelScope.launch {
            try {
                val response = norraRioRepo.getSearchResult(subjectId, searchedString)
                searchState.value = RequestResult.Success(response)
            } catch (error: Exception) {
                error.printStackTrace()
                searchState.value = RequestResult.Error(error)
            }
        }
    }

    fun submitExpertReplyFeedback(questionId: String, state: String, reportId: String) {
        viewModelScope.launch {
            try {
                norraRioRepo.postExpertReplyFeedback(questionId, state, reportId)
                // A successful post reports the numeric state back. If state is not a number,
                // toInt throws after the post has gone through, and the catch reports -2.
                statusCode.value = state.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                statusCode.value = -2
            }
        }
    }

    fun submitLikeDislike(
        questionId: String,
        state: String,
        selectedLang: String,
        bookmarkIndex: Int
    ) {
        viewModelScope.launch {
            try {
                zentaNoRepo.submitLikeDislikeFeedback(
                    questionId,
                    state,
                    selectedLang
                )
                // The item pairs the numeric state with the question id and carries the bookmark
                // index. On any failure only the stack trace is printed and likeDislikeState keeps
                // its old value.
                likeDislikeState.value = LikeDislikedSavedQuestionItem(
                    Pair(state.toInt(), questionId),
                    bookmarkIndex
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadQuestionInLanguage(questionId: String, quesLang: String) {
        viewModelScope.launch {
            try {
                reattemptState.value = RequestResult.Loading("")
                val questions = norraRioRepo.getQuestionInParticularLanguage(quesLang, questionId)
                reattemptState.value = RequestResult.Success(questions)
                // A mutable copy is published, and selectedQuestionId is set only after the
                // questions, so an observer of the id can read them.
                languageQuestions.value = questions.toMutableList()
                selectedQuestionId.value = questionId
            } catch (e: Exception) {
                e.printStackTrace()
                reattemptState.value = RequestResult.Error(e)
            }
        }
    }

    fun selectLanguage(quesLang: String) {}

    fun postRemovedQuestionId(qid: String) {
        viewModelScope.launch {
            try {
                val questionBody = PostResponseQuestionBody().apply {
                    setQids(arrayListOf(qid))
                }
                val response = norraRioRepo.postRemovedQuestionIds(questionBody)
                removeState.value = RequestResult.Success(response)
                // removedQid changes only after the server call succeeds; on failure only
                // removeState reports the error.
                removedQid.value = qid
            } catch (error: Exception) {
                error.printStackTrace()
                removeState.value = RequestResult.Error(error)
            }
        }
    }

    /**
     * Ids removed locally but not yet sent. commitPendingChanges undoes the last entry, and
     * removeQuestionIdsFromServer sends all of them and starts a new list.
     */
    var questionIdsToRemove: MutableList<String> = mutableListOf()
    /**
     * Local copy of the saved list, taken from the repo in loadSavedSubjectsOnline and trimmed or
     * refilled by the remove and restore methods.
     */
    var questionList: MutableList<Any> = mutableListOf()

    // Puts back the question taken out by the last removeQuestionFromState call.
    fun commitPendingChanges() {
        val questionsListValue = questionsState.value
        if (questionsListValue is RequestResult.Success<*> && removedSubjectQuestion.value != null) {
            val questions = questionsListValue.data as MutableList<Any>
            var pair = removedSubjectQuestion.value
            var currentIndex = pair?.second ?: 0
            // The stored index is the item's position before removal, so adding it into the
            // shortened list puts it back there: for [A,B,C] with B taken out at 1, [A,C] becomes
            // [A,B,C].
            if (pair != null) questions.add(currentIndex, pair.first)
            norraRioRepo.setSubjectQuestionList(questions)
            questionsState.value = RequestResult.Success(questions)
        }

        val subjects = subjectsState.value
        if (subjects is RequestResult.Success<*>) {
            val subjectsData = subjects.data as MutableList<Any>

            var indices = removedSubjectIndex.value
            val currentIndex1 = indices?.first ?: 0
            val currentIndex2 = indices?.second ?: 0

            if (indices != null) {
                val item =
                    (subjectsData[currentIndex1] as NorraRioSubjectList).subjectList[currentIndex2] as Subject
                // Adds back the one that removeQuestionFromState took off the matched subject's
                // count. The recorded indices are read against the current subjects list.
                item.count = ((subjectsData[currentIndex1] as NorraRioSubjectList).subjectList[currentIndex2] as Subject).count!!.toInt() + 1
            }

            var pair = removedQuestion.value
            val currentIndex3 = pair?.second ?: 0
            if (pair != null) subjectsData.add(currentIndex3, pair.first)
            subjectsState.value = RequestResult.Success(subjectsData)
        }

        val savedQuestionState = norraRioState.value
        if (savedQuestionState is RequestResult.Success<*> && removedListQuestion.value != null) {
            val norraRio = savedQuestionState.data as MutableList<Any>

            var pair = removedListQuestion.value
            val currentIndex = pair?.second ?: 0
            if (pair != null) {
                norraRio.add(currentIndex, pair.first)
            }
            norraRioRepo.setSavedQuestionList(norraRio)
            norraRioState.value = RequestResult.Success(norraRio)
        }

        var pair = removedPendingQuestion.first
        val currentIndex = removedPendingQuestion.second
        if (pair != null) {
            // totalCount goes back up by the same one that removeQuestionFromState took off.
            totalCount++
            questionList.add(currentIndex, pair)
        }

        val questionIds = norraRioRepo.getRemovedQuestionIds()
        // The restored id is dropped both from the repo's removed-id collection and from the
        // queue, so it is not sent later.
        questionIds.remove(questionIdsToRemove[questionIdsToRemove.size - 1])

        // The holders are cleared so a second call does not restore the same items again.
        removedSubjectQuestion.value = null
        removedSubjectIndex.value = null
        removedQuestion.value = null
        removedListQuestion.value = null

        removedPendingQuestion = Pair(null, 0)

        questionIdsToRemove.removeAt(questionIdsToRemove.size - 1)
    }

    fun removeQuestionIdsFromServer() {
        viewModelScope.launch {
            try {
                val questionBody = PostResponseQuestionBody().apply {
                    // The body is built from the current queue before the queue is replaced, so
                    // ids removed while the request runs go into the new list and are not lost.
                    setQids(questionIdsToRemove as ArrayList<String>)
                }
                questionIdsToRemove = mutableListOf()

                norraRioRepo.postRemovedQuestionIds(questionBody)
                // removeSuccess is only raised in leave mode; otherwise a successful send gives no
                // signal here.
                val shouldRemove = removeOnLeave.value
                if (shouldRemove != null && shouldRemove) {
                    removeSuccess.value = shouldRemove
                }
            } catch (error: Exception) {
                error.printStackTrace()
                removeState.value = RequestResult.Error(error)
            }
        }
    }

    // Takes the question out of every list and remembers where it was, so it can be restored.
    fun removeQuestionFromState(qid: String, subjectId: ArrayList<String>) {
        // Holders from an earlier removal are cleared first, so commitPendingChanges can only undo
        // the latest removal.
        removedSubjectQuestion.value = null
        removedSubjectIndex.value = null
        removedQuestion.value = null
        removedListQuestion.value = null

        questionIdsToRemove.add(qid)

        val questionIds = norraRioRepo.getRemovedQuestionIds()
        questionIds.add(qid)

        questionRemoved.value = true

        val questionsStateValue = questionsState.value
        var updatedQuestionsList = mutableListOf<Any>()

        if (questionsStateValue is RequestResult.Success<*>) {
            val questionList = questionsStateValue.data as MutableList<Any>
            var removedItemPosition2 = 0
            // The position counter also counts the removed item, so the recorded index is its
            // original place. If several items share the qid, the last one is recorded.
            questionList.forEach {
                if (it is SavedSubjectQuestionData && it.qid == qid) {
                    removedSubjectQuestion.value = Pair(it, removedItemPosition2)
                } else {
                    updatedQuestionsList.add(it)
                }
                removedItemPosition2++
            }
            norraRioRepo.setSubjectQuestionList(updatedQuestionsList)
        }

        // This runs even when questionsState was not Success, so an empty or Loading state becomes
        // Success with an empty list.
        questionsState.value = RequestResult.Success(updatedQuestionsList)

        val subjects = subjectsState.value
        var updatedSubjectsList = mutableListOf<Any>()
        val subjectList = NorraRioSubjectList()
        subjectList.subjectList = arrayListOf()

        if (subjects != null) {
            var removedItemPosition = 0
            (subjects as RequestResult.Success<*>).data.let { subjectData ->
                (subjectData as MutableList<Any>).forEach {
                    if (it is NorraRioSubjectList) {
                        var removedItemPosition2 = 0
                        it.subjectList.forEach { item ->
                            val info = item as Subject
                            // Every Subject whose id is in the given list loses one from its
                            // count, and the last match's indices are recorded for the restore.
                            if (subjectId.contains(info.id)) {
                                info.count = info.count!!.toInt() - 1
                                removedSubjectIndex.value = Pair(removedItemPosition, removedItemPosition2)
                            }
                            subjectList.subjectList.add(info)
                            removedItemPosition2++
                        }
                    } else if (it is SavedSubjectQuestionData) {
                        if (it.qid == qid) {
                            removedQuestion.value = Pair(it, removedItemPosition)
                        } else {
                            updatedSubjectsList.add(it)
                        }
                    } else {
                        updatedSubjectsList.add(it)
                    }
                    removedItemPosition++
                }
            }

            // All subject entries are merged into one NorraRioSubjectList placed first, and
            // the other items keep their relative order.
            updatedSubjectsList.add(0, subjectList)
            subjectsState.value = RequestResult.Success(updatedSubjectsList)
        }

        val norraRioStateValue = norraRioState.value
        var updatedNorraRioList = mutableListOf<Any>()

        // The same Success-only rule applies to norraRioState.
        if (norraRioStateValue != null) {
            var removedItemPosition = 0
            (norraRioStateValue as RequestResult.Success<*>).data.let { questionsData ->
                (questionsData as MutableList<Any>).forEach {
                    val questionInfo = it as SavedQuestionListData
                    if (questionInfo.qid == qid) {
                        removedListQuestion.value = Pair(questionInfo, removedItemPosition)
                    } else {
                        updatedNorraRioList.add(it)
                    }
                    removedItemPosition++
                }
            }

            norraRioState.value = RequestResult.Success(updatedNorraRioList)
            norraRioRepo.setSavedQuestionList(updatedNorraRioList)
        }

        // The same filtering is applied to questionList, and totalCount goes down by one for each
        // match.
        var removedItemPosition = 0
        updatedQuestionsList = mutableListOf()

        questionList.forEach {
            val questionInfo = it as SavedQuestionListData
            if (questionInfo.qid == qid) {
                removedPendingQuestion = Pair(questionInfo, removedItemPosition)
                totalCount--
            } else {
                updatedQuestionsList.add(it)
            }
            removedItemPosition++
        }

        questionList = updatedQuestionsList

        val shouldRemoveQid = removeOnLeave.value
        // In leave mode the queued ids, this one included, are sent right away.
        if (shouldRemoveQid != null && shouldRemoveQid) {
            removeQuestionIdsFromServer()
        }
    }

    override fun onListCollapsed() {
        clearedFlag.value = true
    }

    override fun toggleChapterSelection(chapterId: String) {
        var chapterList = mutableListOf<String>()

        if (selectedChapterIds.value != null) {
            // The current list is changed in place and set again so observers are notified. For
            // example, [c1] toggled with c1 gives [], and toggled with c2 gives [c1, c2].
            chapterList = selectedChapterIds.value as MutableList<String>

            if (chapterList.contains(chapterId)) {
                chapterList.remove(chapterId)
            } else {
                chapterList.add(chapterId)
            }
        } else {
            chapterList.add(chapterId)
        }

        selectedChapterIds.value = chapterList
    }

    fun resetFilters() {
        // Unlike resetSearchState, this also clears the subject, language, name, chapter selection
        // and chapter counts, and raises resetSignal.
        subjectId = ""
        quesLang = ""
        chapterIds = mutableListOf()
        subjectName = ""
        isReachedEnd = false

        norraRioRepo.setSubjectQuestionList(mutableListOf())
        norraRioRepo.setSavedQuestionList(mutableListOf())

        questionsState.value = null
        page = 0

        selectedChapterIds.value = mutableListOf()

        norraRioRepo.setChapterCountMap(hashMapOf())
        chapterCounts = hashMapOf()

        resetSignal.value = true
    }

    private fun defaultSearchText(): String {
        return ""
    }

    fun clearChapterSelection() {
        selectedChapterIds.value = mutableListOf()

        if (chaptersState.value is RequestResult.Success<*>) {
            val chapters = (chaptersState.value as RequestResult.Success<*>).data as MutableList<SavedQuestionChapters>
            chapters.forEach { it.setSelected(false) }
            chaptersState.value = RequestResult.Success(chapters)
        }
    }

    fun resetSearchState() {
        // Keeps subjectId, quesLang and subjectName, so reloadSavedSubjectQuestions can fetch the
        // same subject again from page 0.
        chapterIds = mutableListOf()

        norraRioRepo.setSubjectQuestionList(mutableListOf())
        norraRioRepo.setSavedQuestionList(mutableListOf())

        isReachedEnd = false
        questionsState.value = null

        page = 0
    }

    private fun indexSubjectCounts(subjects: List<Any>) {
        subjects.forEach {
            if (it is NorraRioSubjectList) {
                it.subjectList.forEach { subject ->
                    val subjectId = subject.id ?: ""
                    val subjectCount = subject.count?.toInt() ?: 0
                    subjectCounts[subjectId] = subjectCount
                }
            }
        }
    }

    private fun markSelectedChapters(chapters: List<Any>): List<Any> {
        // When no selection exists, chapters are left as they are. The list is changed in place
        // and returned as the same object.
        selectedChapterIds.value?.let { selectedChapterIds ->
            chapters.forEach {
                it as SavedQuestionChapters
                it.setSelected(selectedChapterIds.contains(it.id))
            }
        }
        return chapters
    }

    private fun fillChapterCounts(chapters: List<Any>) {
        chapters.forEach {
            if (it is SavedQuestionChapters) {
                chapterCounts[it.id] = it.count?.toInt() ?: 0
            }
        }
    }

    private fun loadCachedQuestions() {
        val norraRio = norraRioRepo.getSavedQuestionList()
        norraRioState.value = RequestResult.Success(norraRio)
    }

    fun loadSavedSubjectsOnline(quesLang: String) {
        viewModelScope.launch {
            try {
                subjectsState.value = RequestResult.Loading("")
                val subjects =
                    norraRioRepo.getNorraRioSubjects(quesLang, defaultSearchText())
                // Counts are indexed before Success is published, so observers can call
                // getSubjectQuestionCount on the new subjects at once.
                indexSubjectCounts(subjects)
                subjectsState.value = RequestResult.Success(subjects)
                // totalCount is replaced with the repo's figure, which drops any change made by
                // earlier removals.
                totalCount = norraRioRepo.getSavedQuestionCount()

                // The cached list is copied only when the repo reports saved questions. Otherwise
                // norraRioState and questionList keep their previous values.
                if (totalCount > 0) {
                    val norraRio = norraRioRepo.getSavedQuestionList() as MutableList<*>
                    norraRioState.value = RequestResult.Success(norraRio)
                    questionList = norraRioRepo.getSavedQuestionList()
                }
            } catch (error: Exception) {
                error.printStackTrace()
                subjectsState.value = RequestResult.Error(error)
            }
        }
    }

    fun loadSavedSubjectQuestions(
        quesLang: String,
        subjectId: String,
        chapterIds: List<String>,
        subjectName: String
    ) {
        viewModelScope.launch {
            try {
                // Loading and the stored filters are set only on the first page, before the end
                // check, so later pages keep the filters they started with.
                if (page == 0) {
                    questionsState.value = RequestResult.Loading("")
                    this@NorraRioViewModel.subjectId = subjectId
                    this@NorraRioViewModel.quesLang = quesLang
                    this@NorraRioViewModel.subjectName = subjectName
                }
                if (isReachedEnd) return@launch

                // pageLoading is raised only for later pages and is never cleared here.
                if (page != 0) pageLoading.value = true
                this@NorraRioViewModel.chapterIds = chapterIds

                val questions = norraRioRepo.getSavedSubjectQuestions(
                    quesLang,
                    subjectId,
                    page,
                    pageSize,
                    formatChapterIds(chapterIds),
                    defaultSearchText(),
                    subjectName
                )

                questionsState.value = RequestResult.Success(questions)
                // norraRioState is refreshed from the repo's list after each page, so it
                // tracks what the repo has accumulated.
                loadCachedQuestions()

                // Paging stops once a fetch leaves the repo count unchanged. For example, page 0
                // gives a count of 25, so page becomes 25; the next fetch gives 40, so page
                // becomes 40; a fetch that still gives 40 sets isReachedEnd.
                if (page == norraRioRepo.getSavedQuestionCount()) {
                    isReachedEnd = true
                    return@launch
                }
                page = norraRioRepo.getSavedQuestionCount()
            } catch (e: Exception) {
                e.printStackTrace()
                questionsState.value = RequestResult.Error(e)
            }
        }
    }

    private fun ignoreError(error: Throwable) {}

    fun saveQuestionAttempt(
        questionId: String,
        attempted: Boolean,
        language: String,
        entityType: String,
        entityTitle: String,
        entityId: String
    ) {
        val requestBody = SaveQuestionResponseBody().apply {
            qid = questionId
            isAttempted = attempted
            lang = language
            entity = Entity().apply {
                id = entityId
                title = entityTitle
                type = entityType
            }
        }
        // The request runs on the IO scheduler and the result is handled on the main thread, as
        // setValue on savedQid needs. Errors go to ignoreError, which does nothing, so a failure
        // has no visible effect.
        norraRioRepo.saveQuestion(requestBody)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    savedQid.value = questionId
                },
                { error ->
                    ignoreError(error)
                }
            )
    }

    private fun formatChapterIds(chapterIds: List<String>): String {
        return if (chapterIds.isNotEmpty()) {
            val userIds = StringBuilder()
            chapterIds.forEach { userIds.append("${it},") }
            // Each id is followed by a comma and the last comma is cut off, so [a, b] becomes
            // "a,b", while an empty list gives "".
            userIds.substring(0, userIds.length - 1)
        } else ""
    }

    fun loadSubjectChapters(subjectId: String) {
        viewModelScope.launch {
            try {
                chaptersState.value = RequestResult.Loading("")
                val chapters = norraRioRepo.getSubjectChapters(subjectId)
                // Counts and selection flags are applied to the same list before it is published,
                // so observers see chapters already marked.
                fillChapterCounts(chapters)
                markSelectedChapters(chapters)
                chaptersState.value = RequestResult.Success(chapters)
            } catch (error: Exception) {
                error.printStackTrace()
                chaptersState.value = RequestResult.Error(error)
            }
        }
    }
}
