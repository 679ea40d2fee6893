package app.zaltetia.educators.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goal.title.GoalTitleFetcher
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo
import educators.AllEducatorsPageState
import educatorsrepo.AllEducatorsRepo
import educatorsrepo.EducatorsGoalRepo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import tags.TagStatsModel

/**
 * A goal's all-educators page: the page (popular educators, subject tabs, plan), the educators of
 * the selected subject, and the join requests (with a coupon, or plain) that the host fragment
 * turns into the subscription sheet.
 */
class AllEducatorsViewModel(
    private val allEducatorsRepo: AllEducatorsRepo,
    private val superCommonRepo: SuperCommonRepo,
    private val educatorsGoalRepo: EducatorsGoalRepo
) : ViewModel() {

    private val mutablePageState = MutableStateFlow<AllEducatorsPageState>(AllEducatorsPageState.LoadingState)
    val pageState: StateFlow<AllEducatorsPageState> = mutablePageState

    private val mutableEducatorsState = MutableStateFlow(EducatorsState())
    val educatorsState: StateFlow<EducatorsState> = mutableEducatorsState

    private var educatorsJob: Job? = null

    var goalTitle: String = ""
    var selectedTag: TagStatsModel? = null
        private set

    /** The coupon code a join carries; the host shows the sheet with it. */
    val couponValue = MutableLiveData<String?>(null)

    /** A join without a coupon; the host shows the plain sheet. */
    val showCouponSheet = MutableLiveData(false)

    fun couponCodeEvent(): MutableLiveData<String?> = couponValue

    fun subscribeClickEvent(): MutableLiveData<Boolean> = showCouponSheet

    suspend fun fetchGoalTitle(goalId: String): String =
        GoalTitleFetcher(GoalSubscriptionPageRepo()).fetch(goalId)

    // The property's own setter has this JVM name, so the function takes another.
    @JvmName("updateGoalTitle")
    fun setGoalTitle(title: String) {
        goalTitle = title
    }

    fun setSelectedTag(tag: TagStatsModel) {
        selectedTag = tag
    }

    /** Records the goal as the student's current one. */
    fun trackScreenView(goalId: String) {
        viewModelScope.launch {
            try {
                superCommonRepo.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadGoalContent(goalId: String) {
        mutablePageState.value = AllEducatorsPageState.LoadingState
        viewModelScope.launch {
            mutablePageState.value = try {
                AllEducatorsPageState.Data(allEducatorsRepo.getPageModel(goalId))
            } catch (e: Exception) {
                AllEducatorsPageState.Error(e)
            }
        }
    }

    /** Loads the educators of a subject tab; a failed load leaves the tab without a list. */
    fun selectCourseTag(tagId: String, goalId: String) {
        educatorsJob?.cancel()
        mutableEducatorsState.value = EducatorsState(isLoading = true)
        educatorsJob = viewModelScope.launch {
            mutableEducatorsState.value = try {
                EducatorsState(educators = educatorsGoalRepo.getEducators(goalId, tagId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                EducatorsState()
            }
        }
    }

    fun joinWithCoupon(goalId: String) {
        viewModelScope.launch {
            try {
                superCommonRepo.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
