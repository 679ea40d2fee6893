/*
 * Holds the screen state shared by the purchased-super screens and relays repository results and
 * listener callbacks into LiveData for them to observe. getGroups collects the repository flow
 * inside viewModelScope and publishes Loading, then either Error or one Success per emitted item.
 * The listener overrides and setters wrap each value in a fresh Event2 and assign it with
 * setValue, so they must be called on the main thread. The network posts are launched in
 * viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package app.garrirex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsRepository
import app.events.Event2
import app.zaltetia.GoalEnrollmentException
import app.goals.GoalSelectionListener
import app.obredex.landing2.SuperCommonRepo
import app.obredex.landing2.SuperPurchasedDashboardRepo

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import listeners.SuperEventListener

import repo.componentviewed.ComponentViewedRepo

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SuperPurchasedSharedViewModel(
    private val repo: SuperPurchasedDashboardRepo
) : ViewModel(), GoalSelectionListener, SuperEventListener {

    /**
     * Created on first access. getGroups fills this one and the two after it.
     */
    val groupsLiveData by lazy { MutableLiveData<Event2<RequestResult<Any>>>() }
    val goalsLiveData by lazy { MutableLiveData<Event2<RequestResult<Any>>>() }
    val purchaseLiveData by lazy { MutableLiveData<Event2<RequestResult<Any>>>() }
    val positionLiveData = MutableLiveData<Event2<Int>>()
    val toggleLiveData = MutableLiveData<Boolean>()
    /**
     * Declared as var, so a caller could swap in a new instance; observers stay attached to
     * whichever instance they subscribed to.
     */
    var goalExpiryLiveData = MutableLiveData<Event2<GoalSubExpiryDataModel>>()
    var subExpiryLiveData = MutableLiveData<Event2<GoalSubExpiryDataModel>>()

    private val visitUseCase = AnalyticsRepository(ComponentViewedRepo())
    val eventLiveData = MutableLiveData<Event2<Int>>()
    private val goalSelectionUseCase = SuperCommonRepo()

    fun getRepo() = repo

    fun getGoalSelectionUseCase() = goalSelectionUseCase

    fun setSelectedPosition(position: Int) {
        positionLiveData.value = Event2(position)
    }

    override fun onGoToPracticeClicked() {
        // Event codes in eventLiveData: onGoToPracticeClicked posts 3 (the practice tab) and onGoToCoursesClicked posts 1 (the courses tab).
        eventLiveData.value = Event2(3)
        return
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                // The goal is posted with the fixed key "currentActiveGoal". No LiveData is
                // updated afterwards, so observers are not told whether the post succeeded.
                goalSelectionUseCase.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure is printed and reported as a GoalEnrollmentException tagged
                // "PurchasedGoalLandingPage". If the exception has no localized message, an empty
                // message is reported.
                FirebaseCrashlytics.getInstance().recordException(
                    GoalEnrollmentException(
                        e.localizedMessage ?: "",
                        "PurchasedGoalLandingPage"
                    )
                )
            }
        }
    }

    fun postSuperPageVisitedApiCall(screen: String, goalId: String) {
        viewModelScope.launch {
            visitUseCase.postPageVisited(
                screen,
                goalId,
            )
        }
    }

    /**
     * This class only ever writes true to toggleLiveData.
     */
    fun showLoader() {
        toggleLiveData.value = true
    }

    override fun onSubExpiryLoaded(goalSubExpiryDataModel: GoalSubExpiryDataModel) {
        subExpiryLiveData.value = Event2(goalSubExpiryDataModel)
    }

    override fun onGoToCoursesClicked() {
        eventLiveData.value = Event2(1)
    }

    override fun onGoalExpiryLoaded(goalSubExpiryDataModel: GoalSubExpiryDataModel) {
        goalExpiryLiveData.value = Event2(goalSubExpiryDataModel)
    }

    fun getGroups(request: SuperRequestBundle) {
        viewModelScope.launch {
            repo.getGroupListData(request)
                .onStart {
                    groupsLiveData.value = Event2(RequestResult.Loading(""))
                }.catch {
                    groupsLiveData.value = Event2(RequestResult.Error(it))
                }.collect {
                    // Each emitted item is published as Success to all three LiveData. For
                    // example, two emissions produce two Success events on each of them.
                    groupsLiveData.value = Event2(RequestResult.Success(it))
                    goalsLiveData.value = Event2(RequestResult.Success(it))
                    purchaseLiveData.value = Event2(RequestResult.Success(it))
                }
        }
    }

}
