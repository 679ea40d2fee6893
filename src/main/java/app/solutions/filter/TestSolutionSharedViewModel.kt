/*
 * Keeps the state that the test-solution screens share as public LiveData fields and fills them
 * from a TestSolutionsRepo created for each instance. Callers invoke a load or selection method,
 * the method asks the repository, and observers react to the field it sets. Loaders launched in
 * viewModelScope emit RequestResult Loading and then Success or Error. The rest run synchronously
 * on the caller's thread, which must be the main thread because they assign LiveData.value.
 * Several loaders publish Success only for a non-null repository result, so a null leaves the
 * previous or Loading state in place.
 */
package app.solutions.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.VaultApi
import com.dornerio.tbapp.analytics.AnalysisTimeTracker
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSolutionsRepo
import kotlinx.coroutines.launch

class TestSolutionSharedViewModel : ViewModel() {
    val filterItemData = MutableLiveData<FilterItem>()
    val lastViewedQuestionId = MutableLiveData<String>()
    val questionsResponseData = MutableLiveData<RequestResult<Any>>()
    val searchQuery = MutableLiveData<String>()
    val questionList = MutableLiveData<List<Any>>()
    val activeQuestionId = MutableLiveData<String>()
    val testSolutionsResponseData = MutableLiveData<RequestResult<Any>>()
    val sectionNames = MutableLiveData<List<String>>()
    val sectionIndex = MutableLiveData<Int>()
    val filterOptions = MutableLiveData<List<QuestionTypeFiltersItem?>>()
    val questionTypeFilterData = MutableLiveData<QuestionTypeFiltersItem>()
    val allQuestionsSelected = MutableLiveData<Boolean>()
    val bookmarkQuestionId = MutableLiveData<String>()
    val analysisData = MutableLiveData<RequestResult<Any>>()

    /**
     * Only ever set to true, by loadTestAnalysis when the repository reports completion.
     */
    val testAnalysisCompleted = MutableLiveData<Boolean>()
    val showNavDrawer = MutableLiveData<Boolean>()
    val availableLanguages = MutableLiveData<ArrayList<String>>()
    val refreshRequested = MutableLiveData<Boolean>()
    val selectedLanguage = MutableLiveData<String>()
    val leaderBoardRank = MutableLiveData<LeaderBoardRankItem>()
    val sectionAnalysisData = MutableLiveData<RequestResult<Any>>()
    val leaderBoardDataState = MutableLiveData<RequestResult<Any>>()

    private val repository = TestSolutionsRepo()
    /**
     * Remembers the last chosen filter, so picking the same filterId again emits nothing.
     */
    private var selectedFilter: QuestionTypeFiltersItem? = null
    /**
     * Set to true by loadTestQuestions when a test language is applied to searchQuery.
     */
    private var hasSearchText = false
    private val analytics = AnalysisTimeTracker(false)
    private var stateHolder : VaultApi = VaultApi(false)

    /**
     * No Loading state is emitted here. A null result or any exception leaves analysisData
     * unchanged.
     */
    fun loadPreparedTestAnalysis() {
        viewModelScope.launch {
            try {
                repository.getTestAnalysisData()?.let {
                    analysisData.value = RequestResult.Success(it)
                }
            } catch (e: Exception) {
                // failures are ignored here
            }
        }
    }

    /**
     * Behaves like loadPreparedTestAnalysis, but for the given section and writing
     * sectionAnalysisData. Failures are printed, not published.
     */
    fun loadPreparedSectionAnalysis(sectionViewData: SectionViewData?) {
        viewModelScope.launch {
            try {
                repository.getTestAnalysisData(sectionViewData)?.let {
                    sectionAnalysisData.value = RequestResult.Success(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadLeaderBoardData(testId:String,sectionData: SectionViewData) {
        viewModelScope.launch {
            try {
                leaderBoardDataState.value = RequestResult.Loading("loading")
                val data = repository.getLeaderBoardData(testId,sectionData)
                // Success wraps whatever the repository returned, even null. Any exception becomes
                // an Error carrying that exception.
                leaderBoardDataState.value = RequestResult.Success(data)
            } catch (e: Exception) {
                leaderBoardDataState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Runs synchronously. Because Loading is set first, a null repository result leaves observers
     * at Loading.
     */
    fun loadCachedTestAnalysis() {
        sectionAnalysisData.value = RequestResult.Loading("loading")
        repository.getAnalysisData()?.let {
            sectionAnalysisData.value = RequestResult.Success(it)
        }
    }


    fun loadLeaderBoardRank() {
        leaderBoardRank.value = repository.getLeaderBoardRank()
    }

    fun isSolutionsAvailable() = repository.isSectionalRank()

    fun getPercentileSection() : PercentileSectionResponse? {
        return repository.getPercentileSection()
    }

    /**
     * Synchronous, unlike the analysis loaders. A null result stays at Loading, and a failure
     * publishes an Error built from a new Exception, so the original cause is not passed on.
     */
    fun loadTestSolutions() {
        testSolutionsResponseData.value = RequestResult.Loading("loading")
        try {
            repository.getTestSolutions()?.let {
                testSolutionsResponseData.value = RequestResult.Success(it)
            }
        } catch (e: Exception) {
            testSolutionsResponseData.value = RequestResult.Error(Exception())
        }
    }


    fun loadSectionNames() {
        sectionNames.value = repository.getSubjectFilters2()
    }

    fun loadQuestionList() {
        questionList.value = repository.getNavDrawerItems()
    }

    fun setFilterItem(filterItem: FilterItem) {
        filterItemData.value = filterItem
    }

    fun setBookmarkQuestionId(questionId: String) {
        bookmarkQuestionId.value = questionId
    }

    fun setQuestionBookmarked(quest: Boolean, quesId: String) {
        repository.updateTestQuestionBookmark(quest, quesId)
    }

    fun setActiveQuestionId(questionId: String) {
        activeQuestionId.value = questionId
    }

    fun onQuestionBookmarkChanged(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent) {
        // The repository returns the whole updated list, which replaces questionList rather than
        // patching one entry.
        questionList.value = repository.updateBookmarkStatus(savedQuestionBookmarkUnbookmarkEvent)
    }

    fun selectQuestionCategory(category: String) {
        repository.updateCategory(category)
    }

    fun loadNavDrawerSection(testSolutionNavDrawerSectionItem: TestSolutionNavDrawerSectionItem, expanded: Boolean) {
        // The repository rebuilds the drawer list with the given section expanded or collapsed,
        // and that list replaces questionList.
        questionList.value = repository.toggleSection(testSolutionNavDrawerSectionItem, expanded)
    }

    fun selectSectionByName(sectionName: String) {
        // A name the repository cannot resolve returns null, and sectionIndex keeps its old value.
        repository.getSectionIndex(sectionName)?.let { sectionIndex ->
            this.sectionIndex.value = sectionIndex
        }
    }

    /**
     * For example, choosing a filter with filterId 3 twice emits only once. The filter named
     * exactly "All Questions" goes to allQuestionsSelected, and any other filter goes to
     * questionTypeFilterData.
     */
    fun selectQuestionTypeFilter(questionTypeFiltersItem: QuestionTypeFiltersItem) {
        if (selectedFilter?.filterId != questionTypeFiltersItem.filterId) {
            selectedFilter = questionTypeFiltersItem

            if (questionTypeFiltersItem.filterName == "All Questions") {
                allQuestionsSelected.value = true
            } else {
                questionTypeFilterData.value = questionTypeFiltersItem
            }
        }
    }

    fun loadTestAnalysis(
        testId: String,
        testsProjection: String,
        testAnalysisProjection: String,
        testRecommendCourseProjection: String,
        selectedLang: String,
        parentId: String,
        parentType: String,
        lessonId: String
    ) {
        viewModelScope.launch {
            try {
                analysisData.value = RequestResult.Loading("loading")
                // Success is never set on analysisData here. Completion is signalled only through
                // testAnalysisCompleted when the repository returns true. A false result leaves
                // analysisData at Loading.
                val testAnalysisCompleted = repository.getTestAnalysis(
                    testId,
                    testAnalysisProjection,
                    testsProjection,
                    testRecommendCourseProjection,
                    selectedLang,
                    parentId,
                    parentType,
                    lessonId
                )
                if (testAnalysisCompleted) {
                    this@TestSolutionSharedViewModel.testAnalysisCompleted.value = true
                }
            } catch (e: Exception) {
                analysisData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Delegates to repository.unbookmarkQuestion, and markQuestionAttempted below delegates to
     * repository.bookmarkQuestion. Neither sets any LiveData.
     */
    fun toggleQuestionBookmark(questionId: String) {
        repository.unbookmarkQuestion(questionId)
    }

    fun setHasSearchText(value: Boolean) {
        hasSearchText = value
    }

    fun markQuestionAttempted(questionId: String) {
        repository.bookmarkQuestion(questionId)
    }

    fun loadTestQuestions(
        testId: String,
        filterName: String,
        filterValue: String?,
        attributes: String,
        lang: String,
        fromLangFilter: Boolean,
        parentId: String,
        parentType: String,
        lessonId: String,
        nonCourseCntFlag: Boolean
    ) {
        viewModelScope.launch {
            try {
                questionsResponseData.value = RequestResult.Loading("loading")

                val questionsResponse = repository.getTestQuestions(
                    testId,
                    filterName,
                    filterValue,
                    attributes,
                    lang,
                    fromLangFilter,
                    parentId,
                    parentType,
                    lessonId,
                    nonCourseCntFlag
                )

                // A non-empty test language is copied into searchQuery only when this load did not
                // come from the language filter. This happens before Success is posted, so
                // observers of both fields see searchQuery first.
                repository.getTestLanguage()?.takeIf {
                    it.isNotEmpty() && !fromLangFilter
                }?.let {
                    searchQuery.value = it
                    setHasSearchText(true)
                }

                questionsResponseData.value = RequestResult.Success(questionsResponse)

                // Set only after a successful response, so a failed load leaves the last viewed id
                // untouched.
                lastViewedQuestionId.value = repository.getTestName2()
            } catch (error: Exception) {
                // Any exception from the repository calls above ends here with the original error.
                questionsResponseData.value = RequestResult.Error(error)
            }
        }
    }
    /**
     * Always assigns true. LiveData notifies observers on every assignment, so each call reaches
     * them even though the value never changes.
     */
    fun requestRefresh() {
        refreshRequested.value = true
    }

    /** The analysis screen's retry: loads the test's solutions again. */
    fun retry() = loadTestSolutions()

    /** The language was switched from the analysis screen: the tabs reload in it. */
    fun onLanguageChanged() = requestRefresh()

    fun hasNorraRio() : Boolean {
       // Returns the repository's hasPremiumAccess result unchanged.
       return repository.hasPremiumAccess()
    }

    fun setSelectedLanguage(lang:String) {
        selectedLanguage.value = lang
    }

    fun hasSelectedLanguage() = repository.isAsm2()

    fun loadAvailableLanguages() {
        // Replaces the whole language list with the repository's current one.
        availableLanguages.value = repository.getLanguages()
    }
}
