/*
 * Backs a request-a-callback screen for one goal. It checks and trims a stored phone number, posts
 * callback requests and curriculum downloads through the landing repository, and exposes the
 * outcome as a GoalAccessInfo state flow plus LiveData for the number, its error text, goal info
 * and the PDF list. Subscription flags and popup-shown counts persist through GoalAccessRepository
 * and AppPrefs, so shouldShowPopup reads what markPopupShown wrote. The callback, curriculum and
 * goal-detail calls run in viewModelScope and catch their exceptions, so state changes only when a
 * call succeeds.
 */
package requestcallback

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppPrefs
import app.requestcallback.GoalAccessRepository
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.ObreDexLandingRepo
import app.ui.ext.SingleLiveEvent
import goalinfo.GoalInfo
import accessinfo.GoalAccessInfo
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.RequestCallbackEventAttributes
import com.dornerio.tbapp.models.misc.SharedPrefSuperRequestCallbackPopupShownData
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import events.RequestCallbackDetailsEvent
import events.RequestCallbackEvent
import app.analytics.events.HintTextState
import analytics.AnalyticsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repo.componentviewed.ComponentViewedRepo

class RequestCallbackViewModel(
    private val landingRepo: ObreDexLandingRepo,
    private val goalSubscriptionRepo: GoalSubscriptionPageRepo
) : ViewModel() {

    val mobileNumber = MutableLiveData<String>()
    val mobileNumberError = MutableLiveData<String>()
    val number = MutableLiveData<String>()
    val numberError = MutableLiveData<String>()

    private val mutableState = MutableStateFlow(GoalAccessInfo())
    val stateFlow: StateFlow<GoalAccessInfo> = mutableState

    private val mutableAnimate: MutableStateFlow<Boolean>  = MutableStateFlow(false)
    val animateState: StateFlow<Boolean> = mutableAnimate

    /**
     * Read once at construction. trimPhoneNumber may shorten it and clearPhoneNumber empties it,
     * and validateMobile falls back to its current value.
     */
    private var phoneNumber: String = landingRepo.getMobileNumber()
    /**
     * Read once from the selected goal name and put into the state by showDownloadBrochure.
     * postGoalId takes its own pageInfoId parameter, which shadows this field.
     */
    private var pageInfoId: String = landingRepo.getSelectedGoalName()

    private val goalInfo = MutableLiveData<GoalInfo>()
    val goalInfoLiveData: MutableLiveData<GoalInfo> get() = goalInfo
    val showPopupEvent = SingleLiveEvent<Boolean>()

    private val popupRepo = AnalyticsRepository(ComponentViewedRepo())
    private val currPdfList = MutableLiveData<List<CurrPdf>>()
    val currPdfLiveData: MutableLiveData<List<CurrPdf>> get() = currPdfList

    fun updateMobileNumber(mobileNumber: String) {
        // Only the mobileNumber field of the current GoalAccessInfo changes; every other field is
        // carried over by copy.
        mutableState.update { mutableState.value.copy(mobileNumber = mobileNumber) }
    }

    fun setCurrPdfList(list: List<CurrPdf>) {
        currPdfList.value = list
    }

    fun logAnalyticsEvent(
        eName: String,
        goalTitle : String,
        goalId: String,
        instanceFrom: String,
        context: Context
    ) {

        // Each call logs two events: this one with fixed source, component and goal-type values,
        // then a details event built from HintTextState.
        val attributes = RequestCallbackEventAttributes(
            sGoalId = goalId,
            sGoalName = goalTitle,
            eventSource = "Android",
            instanceFrom = instanceFrom,
            component = "onPageComponent",
            sGoalType = "GoalSubs"
        )

        val event = RequestCallbackEvent(attributes, eName)
        Analytics.logEvent(event, context)

        val hintState = HintTextState().apply {
            this.goalId = goalId
            this.goalTitle = goalTitle
            this.instanceFrom = instanceFrom
            this.component = "OnPageComponent"
        }

        val obreDexEvent = RequestCallbackDetailsEvent(hintState)
        Analytics.logEvent(obreDexEvent, context)
    }

    fun postDownloadCurriculum(productType: String, productId: String, goalId: String){
        viewModelScope.launch {
            try {
                // Any exception is dropped, so the caller gets no signal of success or failure.
                landingRepo.postDownloadCurriculum(
                    parentTestId = goalId,
                    newTestId = productId,
                    source = productType
                )
            } catch (e: Exception) {
                // Failures are ignored here
            }
        }
    }

    fun trimPhoneNumber() {
        // Only a 12-character number is accepted, and its first two characters are dropped; for
        // example "919876543210" becomes "9876543210". The field itself is overwritten, so a
        // second call sees 10 characters and posts the error instead.
        if (phoneNumber.length == 12) {
            phoneNumber = phoneNumber.substring(2)
            mutableState.update { mutableState.value.copy(mobileNumber = phoneNumber) }
            number.value = phoneNumber
        } else {
            numberError.value = "Invalid Number"
        }
    }

    fun validateMobile(validateMobileNumber: String) {
        // An empty input falls back to the stored phoneNumber. Only length is checked, not digits,
        // so any 10-character string is posted to mobileNumber.
        if (validateMobileNumber.isEmpty()) {
            if (phoneNumber.length == 10) {
                mobileNumber.value = phoneNumber
            } else {
                mobileNumberError.value = "Invalid Mobile Number"
            }
        } else if (validateMobileNumber.length == 10) {
            mobileNumber.value = validateMobileNumber
        } else {
            mobileNumberError.value = "Invalid Mobile Number"
        }
    }

    fun postGoalId(
        goalId: String,
        mobileNumber: String?,
        pageInfoId: String,
        component: String,
        pageInfoType: String
    ) {
        // A null number or one that is not 10 characters long does nothing at all, and no error is
        // posted.
        if (mobileNumber != null && mobileNumber.length == 10) {
            viewModelScope.launch {
                try {
                    landingRepo.postRequestACallBack(
                        goalId,
                        mobileNumber,
                        pageInfoId,
                        component,
                        pageInfoType
                    )
                    // After a successful post the goal is marked subscribed and saved to
                    // GoalAccessRepository. The save sits inside the update lambda, which update
                    // may run again if another update races it.
                    mutableState.update {
                        val newAccessInfo = mutableState.value.copy(
                            isLoading = false,
                            isSubscribed = true,
                            mobileNumber = mobileNumber
                        )
                        GoalAccessRepository.saveGoalAccessInfo(goalId, newAccessInfo)
                        newAccessInfo
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun clearPhoneNumber() {
        phoneNumber = ""
    }

    fun postPopupSeenApiCall(
        screen: String,
        popupType: String,
        goalId: String
    ) {
        viewModelScope.launch {
            popupRepo.postPopupSeen(screen, goalId, popupType)
        }
    }

    fun markPopupShown(goalId: String?) {
        // A null goalId leaves the map untouched. Otherwise the goal is set to true, and a new map
        // is created if none is stored yet.
        goalId?.let {
            val subscriptionMap = GoalAccessRepository.getSubscribedMap()
            if (subscriptionMap == null) {
                val map = HashMap<String, Boolean>()
                map[goalId] = true
                GoalAccessRepository.setSubscribedMap(map)
            } else {
                subscriptionMap[goalId] = true
                GoalAccessRepository.setSubscribedMap(subscriptionMap)
            }
        }
        // This runs after the map write, and it also ignores a null or empty goalId.
        updatePopupShownCount(goalId)
    }

    private fun updatePopupShownCount(goalId: String?) {
        if(goalId!=null && !TextUtils.isEmpty(goalId)){
            var isGoalIdFound = false
            val requestCallbackPopupShownData: MutableList<SharedPrefSuperRequestCallbackPopupShownData>? = AppPrefs.getSuperRequestCallbackPopupShownData()
            // Update the count for the specific goal ID
            if(!requestCallbackPopupShownData.isNullOrEmpty()){
                // Each entry matching goalId has its count raised by one, and the whole list is
                // saved after each match. For example, [(a,2)] with goalId a becomes [(a,3)].
                for (data in requestCallbackPopupShownData) {
                    if (data.goalId == goalId) {
                        isGoalIdFound = true
                        data.popupShownCount +=1
                        AppPrefs.setSuperRequestCallbackPopupShownData(requestCallbackPopupShownData)
                    }
                }
            }

            // With no match, a new entry with count 1 is appended to the stored list, or to a
            // fresh list if none was stored. For example, [(a,2)] with goalId b becomes
            // [(a,2),(b,1)].
            if (!isGoalIdFound) {
                val shownDataList = requestCallbackPopupShownData ?: mutableListOf()
                shownDataList.add(SharedPrefSuperRequestCallbackPopupShownData(goalId,1))
                AppPrefs.setSuperRequestCallbackPopupShownData(shownDataList)
            }
        }
    }

    fun shouldShowPopup(goalId: String): Boolean {
        val subscriptionMap = GoalAccessRepository.getSubscribedMap()
        // Any key for goalId in the subscribed map blocks the popup, whatever its value. Because
        // markPopupShown writes that key, the count limit below applies only to goals not yet in
        // the map.
        return if (subscriptionMap == null || !subscriptionMap.containsKey(goalId)) {
            val requestCallbackPopupShownData: MutableList<SharedPrefSuperRequestCallbackPopupShownData>? = AppPrefs.getSuperRequestCallbackPopupShownData()
            if(requestCallbackPopupShownData!=null && requestCallbackPopupShownData.isNotEmpty()){
                val shownData = requestCallbackPopupShownData.firstOrNull { it.goalId == goalId }
                // The popup shows while the stored count is below 3, or when the goal has no
                // entry. For example, a count of 2 gives true and a count of 3 gives false.
                shownData?.popupShownCount?.let { it < 3 }  ?: true
            } else{
                true
            }
        } else {
            // Popup has already been shown for this goal
            false
        }
    }

    private fun buildGoalFieldsJson(): String {
        // Field projection sent with the goal-details request, asking for the id, currPdf,
        // brochurePdf, title and icon.
        return "{ \"goal\": { \"_id\": 1,\"currPdf\":1,\"brochurePdf\":1, \"properties\": { \"title\": 1, \"icon\": 1 } } }"
    }

    fun getGoalInfo(goalId: String) {
        viewModelScope.launch {
            try {
                val goalInfoResponse = goalSubscriptionRepo.getGoalDetails(
                    goalId,
                    buildGoalFieldsJson()
                )

                val goal = goalInfoResponse.data.goal
                // A missing title becomes an empty string, while icon may stay null. goalInfo is
                // set only if the whole call succeeds.
                val title = goal.goalProperties?.title ?: ""
                val currPdf = goal.currPdf
                val icon = goal.goalProperties?.icon

                goalInfo.value = GoalInfo(title, currPdf, icon, goal.goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isGoalSubscribed(goalId: String): Boolean {
        // A goal with no saved access info, or with a null isSubscribed, counts as not subscribed.
        return GoalAccessRepository.getGoalAccessInfo(goalId)?.isSubscribed ?: return false
    }

    fun triggerPopup() {
        showPopupEvent.value = true
    }

    fun showDownloadBrochure(mobileNo : String?) {
        viewModelScope.launch {
            mutableState.update {
                // Opens the popup as not subscribed. It carries the given number and the
                // pageInfoId captured at construction.
                mutableState.value.copy(
                    isLoading = false,
                    isSubscribed = false,
                    isPopupVisible = true,
                    mobileNumber = mobileNo,
                    pageInfoId = pageInfoId)
            }
        }
    }

    fun animateReqCallback() {
        viewModelScope.launch {
            // The flag is only ever set to true here, never reset.
            mutableAnimate.update { true }
        }
    }

    fun checkGoalAndProceed(goalId : String) {
        // An unsubscribed goal goes through trimPhoneNumber. A subscribed goal reopens the
        // brochure state with the number saved in its access info.
        if (!isGoalSubscribed(goalId)) {
            trimPhoneNumber()
        } else {

            showDownloadBrochure(GoalAccessRepository.getGoalAccessInfo(goalId)?.mobileNumber)
        }
    }
}
