/*
 * Loads a target's course and exam rows from CourseExamListRepo and publishes them through
 * LiveData states the screen observes. Construction starts the first fetch, which moves the list
 * state from Loading to Success or Error. callNextPage appends pages through the repository's
 * accumulated contentList. deleteTargetResponse removes a target through BelsaNixRepository and
 * then drops its row. The private courseExamList holds the list object last posted, so row edits
 * made here change the object the list state carries.
 */
package app.viewholders

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard2.CourseExamListRepo
import app.dashboard2.BelsaNixRepository
import app.examscreen.OnItemActionListener
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class CourseExamListViewModel(
    val repository: CourseExamListRepo,
    val targetId: String,
    val targetName: String
) : ViewModel(), OnItemActionListener {
    /**
     * Holds Loading, Success with the row list, or Error; the Success data is the same object as
     * courseExamList.
     */
    val courseExamListState = MutableLiveData<RequestResult<Any>>()
    val targetRepo: BelsaNixRepository
    private val loadMoreState = MutableLiveData<RequestResult<Any>>()
    /**
     * Only set here, so every fetch started by init or refresh asks for page 0.
     */
    private var pageIndex: Long = 0
    val deleteState = MutableLiveData<RequestResult<Any>>()

    init {
        // The fetch begins before targetRepo is assigned; targetRepo is only read when a delete
        // runs.
        resetAndFetch(pageIndex)
        targetRepo = BelsaNixRepository(repository.resources)
    }

    private var courseExamList: MutableList<Any>? = null
    /**
     * Counts TargetExamCourseContent rows in the posted list and uses that count as the next
     * page's offset: 10 such rows plus 3 headers gives 10. This only works while the state is
     * Success, since the cast throws otherwise.
     */
    private fun countTargetExamCourseItems(): Long {
        return ((courseExamListState.value as RequestResult.Success<Any>).data as List<Any>)
            .filterIsInstance<TargetExamCourseContent>()
            .size
            .toLong()
    }

    private fun resetAndFetch(pageIndex: Long){
        courseExamListState.value = RequestResult.Loading("")
        fetchCourseExamList(pageIndex)
    }
    private fun postError(error: Exception) {
        courseExamListState.value = RequestResult.Error(error)
    }

    /**
     * Keeps the reference, not a copy, so a later clearList or removeAt changes the list already
     * posted; a null list posts an empty one but leaves courseExamList null.
     */
    private fun postSuccess(originalItemList: MutableList<Any>?) {
        courseExamList = originalItemList
        courseExamListState.value = RequestResult.Success(originalItemList ?: mutableListOf())
    }

    private fun clearList(){
        if (courseExamList == null) {
            courseExamList = mutableListOf()
        }
        courseExamList?.clear()
    }
    fun refresh(){
        // Clears the repository's accumulated rows so that later pages build on the fresh first
        // page.
        repository.contentList.clear()
        resetAndFetch(pageIndex)
    }

    fun replaceViewAllItems(key: Int){
        // If no ViewAllModel has this type, indexOf(null) gives -1 and nothing changes. With [A,
        // ViewAll, B] and targets [T1, T2, T3], the list becomes [A, T1, T2, T3, B].
        val viewAllItem = courseExamList?.firstOrNull { it is ViewAllModel && it.type == key }
        val viewAllIndex: Int? = courseExamList?.indexOf(viewAllItem)

        val enrolledTargets = repository.enrolledTargets
        // The first target takes the place of the "view all" item, the rest are inserted after it
        if (viewAllIndex != -1) {
            enrolledTargets?.forEachIndexed { index, target ->
                if (index == 0) courseExamList?.set(viewAllIndex!!, target)
                else courseExamList?.add(viewAllIndex!! + index, target)
            }
            courseExamListState.value =
                RequestResult.Success(courseExamList!!)
        }
    }

    override fun onActionClicked(targetId: String, position: Int) {
        deleteTargetResponse(targetId, position)

    }

    override fun onItemSelected(targetId: String) {

    }


    fun callNextPage() {
        viewModelScope.launch {
            // The repository adds into its contentList, which is then posted whole, so
            // courseExamList becomes that same list.
            repository.getMoreCoveredExam(targetId,(countTargetExamCourseItems()))
            postSuccess(repository.contentList)

        }

    }

    fun deleteTargetResponse(targetId: String, position: Int) {
        viewModelScope.launch {
            try {
                deleteState.value = RequestResult.Loading(Unit)
                val deleteResult = targetRepo.deleteTarget(targetId)
                deleteState.value = RequestResult.Success<DeleteTargetResponse>(deleteResult)
            } catch (e: Exception) {
                deleteState.value = RequestResult.Error(e)
            } finally {
                // This runs after catch, so only a successful delete removes a row; positions 1
                // through size minus 1 are removed, and position 0 never is.
                if (deleteState.value !is RequestResult.Error) {
                    if (position < (courseExamList?.size
                                ?: 0) && position > 0
                    ) {
                        courseExamList?.removeAt(position)
                        courseExamList?.let { postSuccess(it) }
                    }
                }
            }

        }
    }

    fun fetchCourseExamList(page: Long) {
        viewModelScope.launch {
            try {
                // When courseExamList is the repository's contentList from an earlier page load,
                // clearing it empties that list too.
                clearList()
               val courseExamResponse= repository.getCourseExamContentData(targetId, targetName, page)
                courseExamList= courseExamResponse
                postSuccess(courseExamList)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }
}
