/*
 * Backs a goal's all-courses screen by loading the page model into courseUiState, then the tags
 * for a language, then per-tag course lists that page forward in steps of ten.
 * getAllCoursesPageData must have produced AllCoursesState.Data before getTagsByLanguage does
 * anything, and getTagsByLanguage stores langId for every later per-tag fetch. Per-tag lists are
 * cached in coursesMap, alongside hasMoreMap and pageCounts keyed by the same tag id, and each
 * load republishes them through allSuperCoursesFlow. Join-lead and selected-goal posts go to
 * SuperCommonRepo apart from this flow.
 */
package app.norlazo

import allcourses.model.AllCoursesPageModel
import allcourses.ui.AllCoursesState
import allcourses.usecases.CoachingMapper
import allcourses.usecases.CoachingRepository
import allcourses.usecases.CoachingUseCase
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.RequestResult
import tags.TagStatsModel
import app.goal.title.GoalTitleFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import supercourses.model.CourseItem

class GoalAllCoursesViewModel(
    val getAllCoursesUseCase: CoachingRepository,
    val getCoursesByTagIdUseCase: CoachingUseCase,
    val getTagsUseCase: CoachingMapper
) : ViewModel() {

    /**
     * Starts as Loading until getAllCoursesPageData maps a RequestResult into Loading, Data or
     * Error.
     */
    private val mutableCourseUiState: MutableStateFlow<AllCoursesState> = MutableStateFlow(AllCoursesState.Loading)
    val courseUiState: StateFlow<AllCoursesState> = mutableCourseUiState

    val joinLoading = MutableLiveData(false)
    val couponCodeLiveData = MutableLiveData<String?>(null)
    val goalRepository = SuperCommonRepo()

    var goalTitle: String = ""
    val goalTitleLiveData = MutableLiveData<String>("")

    /**
     * Builds a new fetcher on every call and returns whatever it resolves for the goal id.
     */
    suspend fun resolveGoalTitle(goalId: String): String =
        GoalTitleFetcher(GoalSubscriptionPageRepo()).fetch(goalId)

    // ── Per-tag data State ────────────────────────────────────────────────────
    val coursesMap: MutableMap<String, MutableList<CourseItem>> = mutableMapOf()
    /**
     * Set per tag to true only when a fetch returned exactly 10 courses, and switched off once a
     * page returns fewer than 10.
     */
    val hasMoreMap: SnapshotStateMap<String, MutableState<Boolean>> = mutableStateMapOf()
    /**
     * Next page offset per tag, advanced by 10 each time; for example, the first load stores 10,
     * and the first pagination call fetches with 10 and stores 20.
     */
    val pageCounts:MutableMap<String,Int> = mutableMapOf()

    var selectedTagPosition = mutableStateOf(0)
        private set
    val tagsData = mutableStateOf<List<TagStatsModel>?>(null)

    /**
     * Raised just before a pagination fetch and lowered right after it returns.
     */
    private var loadingMore = false

    /**
     * Its coursesMap is often the same mutable map as the field above, so later in-place edits are
     * visible to collectors.
     */
    private val allSuperCoursesState = MutableStateFlow(AllSuperCoursesUiState())
    val allSuperCoursesFlow: StateFlow<AllSuperCoursesUiState> get() = allSuperCoursesState

    /**
     * Set only by getTagsByLanguage and passed to every per-tag course fetch.
     */
    var langId = ""
        private set

    val tagsFlow = MutableStateFlow<List<TagStats>>(emptyList())



    fun isLoadingMore(): Boolean {
        return loadingMore
    }

    fun setLoadingMore(loading: Boolean) {
        loadingMore = loading
    }



    /**
     * Marks only the tag at position as selected and publishes a fresh list; a position outside
     * the list leaves every tag unselected.
     */
    fun updateTagSelection(position: Int,tagsModel: List<TagStats>) {
        val currentTags = tagsModel.toMutableList()
        currentTags.forEachIndexed { idx, tag ->
            currentTags[idx] = tag.copy(isSelected = idx == position)
        }
        tagsFlow.value = currentTags
    }



    /**
     * Does nothing unless the page data has already loaded, because the tags are copied into that
     * Data state.
     */
    fun getTagsByLanguage(langId: String, goalId: String){
        this.langId = langId
        if(mutableCourseUiState.value is AllCoursesState.Data){
            viewModelScope.launch {
                try {
                    val tagsList = getTagsUseCase.fetchTags(langId, goalId).also {
                        // Prepends an "All Courses" entry and marks it selected, so the first tag
                        // is always this entry when the fetch returns a list.
                        it?.add(0,TagStatsModel("All Courses","",false))
                        it?.let { it[0] =  it[0].copy(isSelected = true) }
                    }

                    mutableCourseUiState.update {
                        // Clearing the cache forces updateCourseLoading to refetch, since it
                        // serves any tag whose key is already present.
                        coursesMap.clear()
                        val pageData = (mutableCourseUiState.value as AllCoursesState.Data).allCoursesPageModel.copy(tags = tagsList)
                        AllCoursesState.Data(pageData)
                    }
                    tagsData.value = tagsList
                    val tagId = tagsList?.firstOrNull()?.id?:""
                    // Loads the first tag's courses as a fresh load, not a page.
                    updateCourseLoading(tagId, goalId,false)
                } catch (e: Exception) {
                    // a failed tag load keeps the current page state
                }
            }
        }
    }

    /**
     * Failures are printed and swallowed, so callers get no signal.
     */
    fun postJoinGoalLead(goalId:String) {
        viewModelScope.launch {
            try {
                goalRepository.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postSelectedGoal(goalId:String) {
        viewModelScope.launch {
            try {
                goalRepository.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getAllCoursesPageData(goalId: String, selectedLangId:String) {
        viewModelScope.launch {
            val result = getAllCoursesUseCase.fetchAllCourses(goalId,selectedLangId)
            when (result) {
                is RequestResult.Loading -> mutableCourseUiState.value = AllCoursesState.Loading
                is RequestResult.Success -> mutableCourseUiState.value = AllCoursesState.Data(result.data as AllCoursesPageModel)
                is RequestResult.Error -> mutableCourseUiState.value = AllCoursesState.Error(result.error)
            }
        }
    }

    /**
     * Emits a loading state right away for a fresh load, while pagination keeps isLoading false so
     * the current list stays on screen.
     */
    fun updateCourseLoading(tagId:String, goalId:String,isPagination:Boolean) {
        allSuperCoursesState.update {
            it.copy(isLoading = !isPagination, coursesMap = coursesMap)
        }
        viewModelScope.launch {
            try {
                if(isPagination) {
                    // The old offset is used for this fetch while the stored one moves ahead by 10
                    // before the request.
                    var pageNo = pageCounts[tagId]?:0
                    pageCounts[tagId] = (pageCounts[tagId]?:0) + 10
                    setLoadingMore(true)
                    val additionalCourses = getCoursesByTagIdUseCase.fetchCourses(tagId, goalId, langId, pageNo)
                    setLoadingMore(false)
                    if (additionalCourses.size < 10) {
                        hasMoreMap[tagId]?.value = false
                    }
                    // Copies every list so the emitted map is a new instance with the extra
                    // courses, then the cache gets the same courses appended.
                    val updatedMap = coursesMap.mapValues { it.value.toMutableList() }.toMutableMap()
                    updatedMap[tagId]?.addAll(additionalCourses)
                    allSuperCoursesState.update { state ->
                        state.copy(isLoading = false, coursesMap = updatedMap)
                    }
                    coursesMap[tagId]?.addAll(additionalCourses)

                } else {
                    if(coursesMap.containsKey(tagId)) {
                        allSuperCoursesState.update { state ->
                            state.copy(isLoading = false, coursesMap = coursesMap)
                        }
                    } else {
                        // A cache miss fetches the first page and seeds the hasMore flag and the
                        // offset for this tag.
                        val defaultCourses = getCoursesByTagIdUseCase.fetchCourses(tagId, goalId, langId)
                        allSuperCoursesState.update { state ->
                            coursesMap[tagId] = defaultCourses.toMutableList()
                            hasMoreMap[tagId] = mutableStateOf(defaultCourses.size == 10)
                            pageCounts[tagId] = 10
                            state.copy(isLoading = false, coursesMap = coursesMap)
                        }
                    }
                }
            } catch (ex:Exception) {
                // Any failure clears the lists from the UI state and ends loading.
                allSuperCoursesState.update { it.copy(isLoading = false, coursesMap = null) }
            }
        }
    }


    companion object

}
