/*
 * Exposes exam listing data to the UI through LiveData holders, each filled by a coroutine in
 * viewModelScope that calls ExamRepository. Every loader follows the same pattern: it posts
 * Loading, then Success wrapping the repository result, or Error carrying the caught exception, so
 * observers see Loading followed by one final state. The state-group lists used for sorting and
 * searching are passed in by the caller rather than read back from these LiveData fields.
 */
package app.onboarding.examprep

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.versionC.models.StateSupergroup
import com.dornerio.tbapp.repo.repositories.ExamPrepRepository
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import app.onboarding2.ExamRepository

class AllExamsViewModel(private val resources: Resources) : ViewModel() {

    val allExamPageData = MutableLiveData<RequestResult<Any>>()
    val stateGroupData = MutableLiveData<RequestResult<Any>>()
    /**
     * Holds the reordered super groups separately, so a sort never replaces the unsorted result in
     * stateGroupData.
     */
    val sortedStateGroupData = MutableLiveData<RequestResult<Any>>()

    val categoriesCountData = MutableLiveData<RequestResult<Any>>()
    /**
     * Built from the injected Resources; every loader below goes through this instance.
     */
    val repository = ExamRepository(resources)

    val searchResultData = MutableLiveData<RequestResult<Any>>()

    private val examRepository = ExamPrepRepository()

    private val lazyInitializer by lazy { CompositeDisposable() }

    fun sortStateSuperGroup(
        stateSupergroupData: ArrayList<StateSupergroup.SuperGroup>,
        selectedSuperGroupList: List<String>
    ) {
        // viewModelScope runs on the main dispatcher, which is why the coroutine can assign
        // LiveData.value directly instead of calling postValue.
        viewModelScope.launch {
            try {
                sortedStateGroupData.value = RequestResult.Loading("Loading")
                val loadSortedStateSupergroup = repository.sortStateSuperGroups(
                    stateSupergroupData,
                    selectedSuperGroupList
                )
                // The cast is needed because every holder is typed RequestResult<Any>, so
                // observers must cast the payload back to its real type.
                sortedStateGroupData.value = RequestResult.Success(loadSortedStateSupergroup as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                sortedStateGroupData.value = RequestResult.Error(e)
            }
        }
    }

    fun getAllExamPageData(isFromTrending: Boolean) {
        viewModelScope.launch {
            try {
                allExamPageData.value = RequestResult.Loading("Loading")
                // The flag is passed through unchanged; any difference between trending and full
                // listings is decided inside the repository.
                val allExamResponse = repository.loadAllRalneRa(isFromTrending)
                allExamPageData.value = RequestResult.Success(allExamResponse as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                allExamPageData.value = RequestResult.Error(e)
            }
        }
    }

    fun getCategoriesCount() {
        viewModelScope.launch {
            try {
                categoriesCountData.value = RequestResult.Loading("Loading")
                val categoriesCountResponse = repository.loadCategoriesCount()
                categoriesCountData.value = RequestResult.Success(categoriesCountResponse as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                categoriesCountData.value = RequestResult.Error(e)
            }
        }
    }

    fun getStateGroupData(categoryAllExams: String) {
        viewModelScope.launch {
            try {
                stateGroupData.value = RequestResult.Loading("Loading")
                val loadStateGroup = repository.loadStateGroups(categoryAllExams)
                stateGroupData.value = RequestResult.Success(loadStateGroup as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                stateGroupData.value = RequestResult.Error(e)
            }
        }
    }

    fun onStateSearchTerm(
        s: String,
        stateSupergroupData: ArrayList<StateSupergroup.SuperGroup>
    ) {
        viewModelScope.launch {
            try {
                // Unlike the other loaders, no Loading state is posted first, so the previous
                // search result stays visible until this one finishes or fails.
                val stateSearch = repository.searchStateGroups(s, stateSupergroupData)
                stateSearch.size
                searchResultData.value = RequestResult.Success(stateSearch)
            } catch (e: Exception) {
                e.printStackTrace()
                searchResultData.value = RequestResult.Error(e)
            }
        }
    }
}
