/*
 * Holds the state that the onboarding screens share while the user picks exam targets, and
 * publishes it through LiveData. Add and remove events change a mutable selection list and a list
 * of super-group ids, then publish the list and the clicked position. Each network call runs in
 * viewModelScope and posts Loading, then Success or Error, to its own LiveData. getEnrolledTargets
 * fills the selection and enrolledTargetIds, which postTargetsAddDelete later sends to the
 * repository. Until that load succeeds, enrolledTargetIds is empty.
 */
package app.onboarding2

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppPrefs
import models.ExamItem
import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import com.dornerio.tbapp.models.onboarding.models.AllExamCategoryItem
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PageSuggestionRepository
import models.ExamAddedEvent
import models.ExamRemovedEvent
import models.SelectedRvExam
import callbacks.OnboardingCallbacks
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnboardingSharedViewModel(private val res: Resources) : ViewModel(),OnboardingCallbacks {
    val repository = ExamRepository(res)
    val suggestionRepository = PageSuggestionRepository()

    val targetsResult = MutableLiveData<RequestResult<Any>>()
    val targetsLoaded = MutableLiveData<Boolean>()
    val selectedExams = MutableLiveData<List<Any>>()
    val examPosition = MutableLiveData<Int>()
    val proceedEnabled = MutableLiveData<Any>()
    val searching = MutableLiveData<Boolean>()
    var selectedExamList = mutableListOf<Any>()
    /**
     * Holds super-group ids, not exam ids. The setter is private, so only the add, remove and
     * rebuild paths below change it.
     */
    var selectedExamIds = mutableListOf<String>()
        private set
    val searchResult = MutableLiveData<RequestResult<Any>>()
    val cancelResult = MutableLiveData<RequestResult<Any>>()
    val categoryClickEvent = MutableLiveData<OnboardingCategoryClickedEvent>()
    val allExamCategory = MutableLiveData<AllExamCategoryItem>()
    private val dismissed = MutableLiveData<Boolean>()
    val examList = MutableLiveData<ExamItem>()
    /**
     * Filled only by getEnrolledTargets and read by postTargetsAddDelete as the already-enrolled
     * set.
     */
    val enrolledTargetIds = mutableListOf<String>()
    private var job: Job? = null
    val newExamResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Acts only on a successful response whose page is the goal selection page. The page name is
     * saved in either case, but a goal id is saved only when exactly one id comes back. With ids
     * ["a","b"], no goal id is stored.
     */
    private fun applyPageSuggestion(pageSuggestionResponse: PageSuggestionResponse) {
        if(pageSuggestionResponse.success){
            val pageSuggestion = pageSuggestionResponse.data.pageInfo
            if("goalSelectionPage" == pageSuggestion.page){
                if(pageSuggestion.ids.size == 1) {
                    AppPrefs.setSelectedGoalId(pageSuggestion.ids[0])
                }
                AppPrefs.setDashboardPageSuggestion(pageSuggestion.page)
            }
        }
    }

    /**
     * Flattens the super-group ids of every SelectedRvExam, skipping other entries and null
     * superGroups. Exams with [g1] and [g1,g2] give [g1,g1,g2].
     */
    private fun collectSelectedExamIds(): ArrayList<String> {
        val list = ArrayList<String>()
        selectedExamList.forEach{it1->
            if(it1 is SelectedRvExam) {
                it1.superGroups?.forEach { info-> list.add(info.id) }
            }
        }
        return list
    }

    override fun onCategoryClicked(superGroup: OnboardingCategoryClickedEvent) {
        categoryClickEvent.value = superGroup
    }

    /**
     * Calls on the main dispatcher of viewModelScope, so setting value directly is allowed. The
     * result is stored untyped as Any.
     */
    fun getSearchResponse(query: String, isAllExam: Boolean) {
        viewModelScope.launch {
            try {
                searchResult.value = RequestResult.Loading("loading")
                val result = repository.searchExams(query,isAllExam)
                searchResult.value = RequestResult.Success(result as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                searchResult.value = RequestResult.Error(e)
            }
        }
    }

    fun postRequestNewExam(examName: String) {
        viewModelScope.launch {
            try {
                newExamResult.value = RequestResult.Loading("Loading")
                val result = repository.requestNewExam(examName)
                newExamResult.value = RequestResult.Success(result as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                newExamResult.value = RequestResult.Error(e)
            }
        }
    }

    fun postTargetsAddDelete(targetSelectedIDList: ArrayList<String>){
        viewModelScope.launch {
            try {
                targetsResult.value = RequestResult.Loading("Loading")
                // Sends the new selection together with the previously enrolled ids, so the
                // repository can work out what to add and what to delete.
                val result = repository.postTargetsAddDelete(targetSelectedIDList,enrolledTargetIds)
                // A failed page suggestion does not fail the target update
                try {
                    val pageSuggestionResponse = suggestionRepository.fetchSuggestion()
                    applyPageSuggestion(pageSuggestionResponse)
                } catch (e:Exception){
                    e.printStackTrace()
                }
                // Success is posted only after the suggestion attempt finishes, so observers see
                // the stored page suggestion by then.
                targetsResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                targetsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun onExamRemoved(examRemovedEvent: ExamRemovedEvent) {
        // Removal matches through SelectedRvExam equality against a newly built instance carrying
        // the event's fields. If nothing matches, the list stays unchanged, but ids and LiveData
        // are still republished.
        selectedExamList.remove(SelectedRvExam(examRemovedEvent.id).also {
            it.name = examRemovedEvent.name
            it.type = examRemovedEvent.type
            it.superGroups = examRemovedEvent.superGroups
            it.icon = examRemovedEvent.icon
        })
        // Rebuilt from the remaining list rather than removing single ids, because another
        // selected exam may share a super group.
        selectedExamIds = collectSelectedExamIds()
        selectedExams.value = selectedExamList
        examPosition.value = examRemovedEvent.position
    }

    fun cancelRequest() {
        job?.cancel()
        cancelResult.value = RequestResult.Loading("Loading")
    }

    fun onExamAdded(examAddedEvent: ExamAddedEvent) {
        selectedExamList.add(
            SelectedRvExam(examAddedEvent.id).also {
                it.name = examAddedEvent.name
                it.type = examAddedEvent.type
                it.superGroups = examAddedEvent.superGroups
                it.icon = examAddedEvent.icon
                it.category = examAddedEvent.category
            })
        // Adds each super-group id only if it is absent, so a group shared by two added exams is
        // stored once.
        examAddedEvent.superGroups?.forEach { info->
            if(!selectedExamIds.contains(info.id)){
                selectedExamIds.add(info.id)
            }
        }
        // Posts the same mutable list instance each time, so observers receive a reference to the
        // live selection.
        selectedExams.value = selectedExamList
        examPosition.value = examAddedEvent.position
    }

    fun enableProceed(){
        proceedEnabled.value = true
    }

    fun getEnrolledTargets() {
        viewModelScope.launch {
            try {
                val selectedItems = repository.getEnrolledTargets()
                // Replaces the selection outright with the server's enrolled items, discarding any
                // local picks made before this call returns.
                selectedExamList = selectedItems
                this@OnboardingSharedViewModel.enrolledTargetIds.clear()
                selectedItems.forEach {
                    // Ids are cleared before appending, so each call holds only the latest ids.
                    this@OnboardingSharedViewModel.enrolledTargetIds.add((it as SelectedRvExam).id)
                }
                selectedExams.value = selectedItems
                targetsLoaded.value = true
            } catch (e: Exception) {
                e.printStackTrace()
                targetsLoaded.value = false
            }
        }
    }
}
