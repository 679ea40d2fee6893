/*
 * Holds the state of the previous year paper screens. Most public methods start a coroutine in
 * viewModelScope, call the repository and post the result to a MutableLiveData as
 * RequestResult.Loading, Success or Error, which the UI observes. targetsState and testsState are
 * each written by several methods, so observers see whichever call finishes last. A resume
 * position is kept across calls: setSelectedYearAndSkip and setCurrentTestId must run before
 * getOnResumeIndividualYear or getTestDetails, which do nothing while the year is -1. applyFilter
 * clears the saved per-year skips and reloads the first batch.
 */
package app.pyp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.events.Event2
import app.ui.ext.SingleLiveEvent

import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PreviousYearPaperViewModel(private val pypRepo: PreviousYearPaperRepo) : ViewModel() {

    /**
     * Keeps only the latest job from getIndividualYearTargetsList, so cancelLoading can stop it; a
     * newer call replaces the reference without cancelling the earlier job.
     */
    private var loadJob: Job? = null
    private val targetRepo = FeedbackRepository()
    private val filterResult = MutableLiveData<RequestResult<Any>>()
    val superGroupTargets = MutableLiveData<TargetSuperGroupResponse>()
    val filtersState = MutableLiveData<RequestResult<Any>>()
    val previousYearPaperState = MutableLiveData<RequestResult<Any>>()
    val targetsState = MutableLiveData<RequestResult<Any>>()
    private val resumeYearState = MutableLiveData<RequestResult<Any>>()
    val individualSuperGroupState = MutableLiveData<RequestResult<Any>>()
    private val testListState = MutableLiveData<RequestResult<Any>>()
    private val unlockState = MutableLiveData<RequestResult<Any>>()
    private var cachedItems: MutableList<Any?> = mutableListOf()
    private var selectedLanguage: LanguageView = LanguageView(-1, "English", false, "")
    private var selectedIndex = -1
    private var isFirstLoad = true
    private val pagingData = MutableLiveData<Event2<Any>>()
    val filterResults = MutableLiveData<RequestResult<Any>>()
    val loadingState = MutableLiveData<RequestResult<Any>>()
    val testsState = MutableLiveData<RequestResult<Any>>()
    val searchTerms = SingleLiveEvent<String?>()
    private val lastUpdatedTime = MutableLiveData<Long>()
    private val isUnlocked = MutableLiveData<Boolean>()
    val toolbarTitle = MutableLiveData<String>()
    val appliedFilter = MutableLiveData<String>()
    val termsState = MutableLiveData<RequestResult<Any>>()
    /**
     * Maps a year key to the skip reached in its list so paging can go on from there; keys and
     * values may be null, and the whole map is cleared by applyFilter.
     */
    private val yearSkipMap = HashMap<Int?, Int?>()
    /**
     * -1 means no year is waiting to be resumed. getOnResumeIndividualYear and getTestDetails both
     * read this value and reset it, so whichever of them consumes it first leaves nothing for the
     * other.
     */
    private var selectedYear = -1
    private var selectedSkip: Int? = 0
    private var currentTestId: String? = ""
    private val eventState = MutableLiveData<Any>()
    val uploadFormLink = MutableLiveData<String>()


    companion object {
        const val DEFAULT_PAGE_SIZE = 8
    }


    fun getYearCount(): Int {
        return pypRepo.getYearCount()
    }

    /**
     * Loads the first five year targets from skip 0 for the filter list; the sixth argument is
     * true here, where getIndividualYearTargetsList passes false.
     */
    fun getFilters(targetId: String) {
        viewModelScope.launch {
            try {
                filtersState.value = RequestResult.Loading("Loading")
                val response = pypRepo.getYearTargets(targetId, null, null, 0, 5, true, false)
                filtersState.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                filtersState.value = RequestResult.Error(e)
            }
        }
    }

    fun getIndividualSuperGroupTargets(tsgId: String){
        viewModelScope.launch {
            try {
                val response = pypRepo.getSuperGroupTargets(tsgId)
                individualSuperGroupState.value = RequestResult.Success(response)
            }catch (e : Exception){
                e.printStackTrace()
                individualSuperGroupState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Loading is posted only when showLoading is exactly true, so null acts like false. The same
     * flag is also passed to the repository. The job is stored in loadJob for cancelLoading.
     */
    fun getIndividualYearTargetsList(targetId : String, year : String?, filterId : Int?, skip :Int,limit :Int,showLoading: Boolean?){
        loadJob = viewModelScope.launch {
            try {
                if(showLoading == true){
                    targetsState.value = RequestResult.Loading("Loading")
                }
                val response = pypRepo.getYearTargets(
                    targetId,
                    year,
                    filterId,
                    skip,
                    limit,
                    false,
                    showLoading
                )
                targetsState.value = RequestResult.Success(response)
            }catch (e : Exception){
                e.printStackTrace()
                targetsState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Runs only when a year was picked and its skip is not 0; a null skip passes this check and is
     * sent as it is. On success the pick is reset to -1 and 0, so a second resume does nothing. On
     * error the pick is kept, so the next resume tries again.
     */
    fun getOnResumeIndividualYear(targetId : String, year : String?, filterId : Int, showLoading: Boolean?) {
        if (selectedYear != -1) {
            if (selectedSkip != 0) {
                  viewModelScope.launch {
                    try {
                        // The picked year and skip are sent instead of the filterId argument
                        // (year is the stage filter). This reloads the list at the position the
                        // user left.
                        val response = pypRepo.getResumedYearTargets(
                            targetId,
                            year,
                            selectedSkip,
                            selectedYear,
                            1,
                            false,
                            showLoading,
                            true
                        )
                        targetsState.value = RequestResult.Success(response)
                      selectedYear = -1
                      selectedSkip = 0
                    }catch (e : Exception){
                        e.printStackTrace()
                        targetsState.value = RequestResult.Error(e)
                    }
                }
            }
        }
    }

    fun getPreviousYearPaperData(){
        viewModelScope.launch {
            try {
                val response = pypRepo.getPreviousYearPapers()
                previousYearPaperState.value = RequestResult.Success(response)
            } catch (error : Exception){
                error.printStackTrace()
                previousYearPaperState.value = RequestResult.Error(error)
            }
        }
    }

    /**
     * Example: after putYearSkip(2019, 10), getYearSkip(2019) returns 10, and getYearSkip(2020)
     * returns 0 because that key was never stored.
     */
    fun getYearSkip(year : Int?) : Int{
        return yearSkipMap[year] ?: 0
    }

    /**
     * The query is saved as a search term under "pyp" only after results arrive, so a failed
     * search is not stored.
     */
    fun getTargetList(query: String, page: Int) {
        viewModelScope.launch {
            try {
               val response = pypRepo.getTargetList(query, page)
                filterResults.value = RequestResult.Success(response)
               pypRepo.saveSearchTerm(query, "pyp")
            }catch (e : Exception){
                e.printStackTrace()
               filterResults.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Failures are posted as Error without printing the stack trace, unlike the other loaders.
     */
    fun getTerms() {
        viewModelScope.launch {
            try {
               val response = pypRepo.getTerms()
               termsState.value = RequestResult.Success(response)
            }catch (e : Exception){
               termsState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Needs both a non-empty test id and a picked year. Both are reset after the request, whether
     * it succeeds or fails, so details load once for each selection.
     */
    fun getTestDetails() {
        if (!currentTestId.isNullOrEmpty() && selectedYear != -1){
            viewModelScope.launch {
                try {
                   val response = pypRepo.getTestDetails(currentTestId!!, selectedYear)
                   testsState.value = RequestResult.Success(response)
                    currentTestId = ""
                    selectedYear = -1
                }catch (e : Exception){
                    e.printStackTrace()
                    testsState.value = RequestResult.Error(e)
                    currentTestId = ""
                    selectedYear = -1
                }
            }
        }
    }

    /**
     * Posts to testsState, the same holder used by getTestDetails, getUnlockState and
     * clearSearchResults.
     */
    fun getTestList(query: String, page: Int) {
        viewModelScope.launch {
            try {
                val response = pypRepo.getTestList(query, page)
                testsState.value = RequestResult.Success(response)
            }catch (e : Exception){
                e.printStackTrace()
                testsState.value = RequestResult.Error(e)
            }
        }

    }

    fun getToolbarTitle(targetId: String) {
        viewModelScope.launch {
            try {
                val response = pypRepo.getExamOverview(targetId)
                val title = response.overViewData.overView.title
                toolbarTitle.value = title
            }catch (e : Exception){
                // the title is left unchanged when the overview can't be loaded
            }
        }
    }

    /**
     * Fetches the tests for the searched term from offset 0, with the third argument true, and
     * posts them to testsState rather than to a separate unlock holder.
     */
    fun getUnlockState(searchedTerm: String) {
        viewModelScope.launch {
            try {
               val response = pypRepo.getSearchedTests(searchedTerm, 0, true)
               testsState.value = RequestResult.Success(response)
            }catch (e : Exception){
                e.printStackTrace()
                testsState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * No network call: the link is read from a new PreviousYearPaperUploadViewType and posted at
     * once.
     */
    fun loadUploadFormLink(){
        val googleFormLink = PreviousYearPaperUploadViewType().previousYearPaperUploadGoogleFormLink
        uploadFormLink.value = googleFormLink
    }

    /**
     * Cancels only the job stored by getIndividualYearTargetsList and then sets loadingState, not
     * targetsState. Cancellation reaches that coroutine as a CancellationException, which its
     * catch block handles, so targetsState can receive an Error.
     */
    fun cancelLoading() {
        loadJob?.cancel()
        loadingState.value = RequestResult.Loading("Loading")
    }

    /**
     * skip may be null. A null skip still counts as non-zero in getOnResumeIndividualYear and is
     * sent to the repository unchanged.
     */
    fun setSelectedYearAndSkip(yearId : Int, skip : Int?){
        this.selectedSkip = skip
        this.selectedYear = yearId
    }

    /**
     * The first parameter is the map key (the year) and skip is the value stored under it.
     */
    fun putYearSkip(yearSkip : Int?, skip: Int){
        yearSkipMap[yearSkip] = skip
    }

    fun setCurrentTestId(testId : String?){
        currentTestId = testId
    }

    /**
     * Runs synchronously: the repository result is set through the value setter, so the call must
     * come from the main thread.
     */
    fun loadSuperGroupFilters(refresh: Boolean, page : Int) {
        superGroupTargets.value = pypRepo.getSuperGroupFilters(refresh, page)

    }

    /**
     * A null filter from the repository is shown as an empty string, but null is still passed as
     * the year for the reload. Saved skips are cleared first so paging starts again from 0. The
     * reload asks for five items with no filter id and no loading state.
     */
    fun applyFilter(targetId: String, refresh: Boolean, filterData: String) {
        val applyFilter = pypRepo.getAppliedFilter(refresh, filterData)
        if (applyFilter != null) {
            appliedFilter.value = applyFilter
        }else{
            appliedFilter.value = ""
        }
        yearSkipMap.clear()
        getIndividualYearTargetsList(targetId, applyFilter,null, 0, 5, false)
    }



    /** The search text was cleared: the exam and paper results are dropped (an empty batch each). */
    fun clearSearchResults() {
        filterResults.value = RequestResult.Success(ArrayList<Any>())
        testsState.value = RequestResult.Success(ArrayList<Any>())
    }
}
