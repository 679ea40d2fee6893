/*
 * Holds three separate screen states (course details, coaching details and a courses list) as
 * StateFlows, plus a loading flag, a tab flag and a LiveData tab position, all updated from
 * coroutines in viewModelScope. Course details come from getDetails through DetailEmitter.
 * getCourses reads the coachingId from those details, so it fetches nothing until a details result
 * with a summary has arrived. Coaching details and the courses list are cached: once the model or
 * list is non-null, a later call only clears loading. Three fire-and-forget methods post analytics
 * and lead events.
 */
package course.promoted.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nf0.ZalteTiaTabScreenUseCase
import nf0.ZalteTiaUiModel
import hg0.EducatorCoursesUseCase
import nf0.LessonsService
import pf0.CoursesUiState
import pf0.ZalteTiaUiState
import pf0.DalteViaVideoUiState
import analytics.AnalyticsRepository
import repo.componentviewed.ComponentViewedRepo
import app.obredex.landing2.SuperCommonRepo

class DalteViaVideoViewModel(
    val useCase: LessonsService,
    val zalteTiaTabScreenUseCase: ZalteTiaTabScreenUseCase,
    val getEducatorCoursesUseCase: EducatorCoursesUseCase
) : ViewModel() {
    //course details ui state
    private val _courseData =
        MutableStateFlow(
            DalteViaVideoUiState()
        )
    /**
     * Read-only view of the course details state. DetailEmitter replaces it wholesale on success,
     * so any field not set by the use case goes back to its default.
     */
    val courseStateFlow: StateFlow<DalteViaVideoUiState> = _courseData

    //super coaching ui state
    private val _coachingData =
        MutableStateFlow(
            ZalteTiaUiState()
        )
    /**
     * Read-only coaching state. A non-null coachingUiModel here is what getZalteTiaDetails treats
     * as already loaded.
     */
    val coachingStateFlow: StateFlow<ZalteTiaUiState> = _coachingData

    //courses list ui state
    private val _coursesData =
        MutableStateFlow(
            CoursesUiState()
        )
    /**
     * Read-only courses state. A non-null courseList makes getCourses skip the network call.
     */
    val coursesStateFlow: StateFlow<CoursesUiState> = _coursesData

    //loading and tab selection state
    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow
    private val _tabSelectedFlow = MutableStateFlow(false)
    /**
     * Becomes true only when updateTabSelection receives position 2.
     */
    val tabSelectedFlow: StateFlow<Boolean> = _tabSelectedFlow

    //analytics
    val eventTracker = SuperCommonRepo()
    private val leadRepository = AnalyticsRepository(ComponentViewedRepo())

    /**
     * Kept apart from the StateFlows. setTabPosition uses LiveData.setValue, so it must be called
     * on the main thread.
     */
    val tabPosition = MutableLiveData<Int>()

    fun setTabPosition(pos: Int) {
        tabPosition.value = pos
    }

    /**
     * Sets loading to true before checking the cache. When a model is already present, loading
     * flips straight back to false and no request is made. goalId is passed through as given, null
     * included.
     */
    fun getZalteTiaDetails(
        goalId: String?
    ) {
        _coachingData.value = _coachingData.value.copy(
            loading = true
        )

        if (_coachingData.value.coachingUiModel == null) {
            // flowOn(IO) moves only the upstream work to the IO dispatcher. CoachingEmitter still
            // runs in viewModelScope's context.
            viewModelScope.launch {
                zalteTiaTabScreenUseCase.getZalteTiaDetails(
                    goalId
                ).flowOn(IO).collect(CoachingEmitter())
            }
        } else {
            _coachingData.value = _coachingData.value.copy(
                loading = false
            )
        }
    }

    /**
     * Any exception from the post is caught and printed, so a failed call never escapes the
     * coroutine.
     */
    fun postCourseCurriculumDownloadedLead(goalId: String) {
        viewModelScope.launch {
            try {
                eventTracker.postDownloadCourseCurriculumDownloaded(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postJoinGoalLead(goalId: String, parentId:String) {
        viewModelScope.launch {
            // The goalId is sent as the lead's parent id and the parentId as its product id, with
            // the product type fixed to "course".
            try {
                eventTracker.postJoinGoalLead(
                    goalId = goalId,
                    prodType = "course",
                    prodId = parentId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike the two lead posts above, this launch has no try/catch around the call.
     */
    fun postSuperPageVisitedApiCall(screen:String, goalId:String, entityId:String) {
        viewModelScope.launch {
            leadRepository.postPageVisited(
                screen,
                goalId,
                entityId = entityId
            )
        }
    }

    fun setLoading(load: Boolean) {
        _loadingFlow.value = load
    }

    /**
     * For example, position 2 gives true, and 0, 1 or 3 give false.
     */
    fun updateTabSelection(position: Int) {
        _tabSelectedFlow.value = position == 2
    }

    /**
     * Flow: mark loading, then return early if a list is cached. Otherwise take coachingId from
     * the current course summary. If the summary or the coachingId is null, loading is cleared and
     * no request is sent.
     */
    fun getCourses(
        id:String, goalId: String
    ) {
        _coursesData.value = _coursesData.value.copy(
            loading = true
        )

        if (_coursesData.value.courseList == null) {
            // This try covers only the code that runs before launch returns. A throw inside the
            // launched block does not reach this catch.
            try {
                var coachingId: String? = null
                _courseData.value.summary?.run {
                    coachingId = this.coachingId
                }
                coachingId?.let {
                    viewModelScope.launch {
                        // The request starts at skip "0". The projection JSON limits each returned
                        // class to its coaching name, id, titles, logo, feature type and count,
                        // and language tag titles.
                        val coursesList = getEducatorCoursesUseCase.getEducatorCourses(
                            educatorId = it,
                            goalId = goalId,
                            skip = "0",
                            query = "",
                            projectionParam = "{\n" +
                                    "  \"classes\": {\n" +
                                    "    \"coachingName\": 1,\n" +
                                    "    \"_id\": 1,\n" +
                                    "    \"titles\": 1,\n" +
                                    "    \"courseLogo\": 1,\n" +
                                    "    \"classInfo\": {\n" +
                                    "      \"classFeature\": {\n" +
                                    "        \"features\": {\n" +
                                    "          \"type\": 1,\n" +
                                    "          \"count\": 1\n" +
                                    "        }\n" +
                                    "      }\n" +
                                    "    },\n" +
                                    "    \"classProperties\":{\n" +
                                    "      \"languagesTags\":{\n" +
                                    "        \"title\":1\n" +
                                    "      }\n" +
                                    "    }\n" +
                                    "  }\n" +
                                    "}"
                        )

                        // A null result leaves the current list untouched and only clears loading.
                        coursesList?.let {
                            // The update lambda ignores its argument and copies the current value
                            // instead, so the new state is built from whatever value is current at
                            // that moment.
                            _coursesData.update { _ ->
                                _coursesData.value.copy(
                                    courseList = it, loading = false
                                )
                            }
                        } ?: _coursesData.update { _ ->
                            _coursesData.value.copy(loading = false)
                        }
                    }
                } ?: _coursesData.update { _ ->
                    _coursesData.value.copy(loading = false)
                }
            } catch (e: Exception) {
                _coursesData.update {
                    _coursesData.value.copy(
                        loading = false
                    )
                }
            }
        } else {
            _coursesData.value = _coursesData.value.copy(
                loading = false
            )
        }
    }

    /**
     * No cache check is made here, so every call fetches again and sets loading. A null bundleId
     * is sent as an empty string, while jalvoZaId is forwarded as given, null included.
     */
    fun getDetails(
        jalvoZaId: String?,
        parentId:  String,
        entityId: String,
        bundleId:  String?,
        parentType:  String
    ) {
        _courseData.value = _courseData.value.copy(
            loading = true
        )
        viewModelScope.launch {
            useCase.getCourseDetails(
                entityId, bundleId ?: "", parentId, jalvoZaId, parentType
            ).flowOn(IO).collect(DetailEmitter())
        }
    }

    /**
     * Maps each RequestResult from the details flow into _courseData. Variants other than Success
     * and Error fall into the empty else branch, which leaves the state, loading included,
     * unchanged.
     */
    private inner class DetailEmitter : FlowCollector<RequestResult<*>> {
        override suspend fun emit(value: RequestResult<*>) {
            when (value) {
                is RequestResult.Success -> {
                    // On success the whole state is replaced by the delivered object, so an
                    // earlier errorMessage is dropped. The data must be a DalteViaVideoUiState
                    // or the cast throws.
                    val courseUiState = value.data as DalteViaVideoUiState
                    _courseData.value = courseUiState.copy(
                        loading = false
                    )
                }
                is RequestResult.Error -> {
                    // On error the previous details are kept and only the message and loading are
                    // changed, so the screen can still show data from an earlier success.
                    _courseData.value = _courseData.value.copy(
                        errorMessage = value.error.message,
                        loading = false
                    )
                }
                else -> {

                }
            }
        }
    }

    /**
     * Maps each RequestResult from the coaching flow into _coachingData. As in DetailEmitter,
     * unlisted variants leave loading unchanged.
     */
    private inner class CoachingEmitter : FlowCollector<RequestResult<*>> {
        override suspend fun emit(value: RequestResult<*>) {
            when (value) {
                is RequestResult.Success -> {
                    // The use case is expected to deliver a ZalteTiaUiModel on success. Any
                    // other type throws ClassCastException here.
                    val courseUiState = value.data as ZalteTiaUiModel
                    // Only the model and loading are replaced, so an errorMessage left by an
                    // earlier failure stays in the state after a success.
                    _coachingData.update {
                        _coachingData.value.copy(
                            coachingUiModel = courseUiState,
                            loading = false
                        )
                    }
                }
                is RequestResult.Error -> {
                    // Clearing the model on error means the next getZalteTiaDetails call
                    // fetches again instead of treating the data as cached.
                    _coachingData.value = _coachingData.value.copy(
                        coachingUiModel = null,
                        errorMessage = value.error.message,
                        loading = false
                    )
                }
                else -> {

                }
            }
        }
    }

}
