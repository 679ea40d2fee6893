/*
 * Drives the masterclass landing screen by loading lesson lists, group cards and app banners
 * through injected use cases, and turning user actions into analytics attribute objects. A landing
 * fetch fills previousLessons for the selected date range. When that fetch returns no lessons, a
 * second fetch fills currentLessons instead. Both lists are then copied through the enrolled-only
 * filter into allLessons and filteredCurrentLessons, which the screen observes. Join and unjoin
 * results patch these lists in place without a refetch. Every tracking method funnels its
 * attribute object into the single attributesEvent stream, so an observer must tell events apart
 * by type.
 */
package app.masterclass.dashboard

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.LessonEvent
import app.analytics.events.Setting
import app.emptystate.MasterclassLandingUiState
import app.prefs.AppPrefs
import app.ui.ext.joinWithoutSpaces
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesUnjoinedEventAttributes
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingGoalItem
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.TargetInfo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.WeldeZoRepo
import app.events.Event2
import analytics.AnalyticsRepository
import videoevents.VideoEventAttributesWrapper
import timelineevents.TimelineEventAttributes
import timelineevents.TimelineEventWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import masterclass.domain.usecases.GetMasterclassAppBannersUseCase
import masterclass.domain.usecases.GetMasterclassGroupingsUseCase
import masterclass.domain.usecases.GetMasterclassPreviousLessonsByGroupTagIdUseCase
import masterclass.domain.usecases.JoinUnjoinMasterclassSeriesUseCase
import masterclass.domain.usecases.LandingMasterclassLessonsUseCase
import masterclass.domain.usecases.MasterclassSeriesTitleUseCase
import masterclass.domain.usecases.PostEnrollUserInGoalUseCase
import masterclass.domain.usecases.PostSelectedGroupTagIdUseCase
import repo.componentviewed.ComponentViewedRepo
import schedule.ClassScheduleHelper.ErrorType
import java.util.Date

/**
 * All screen state lives in private mutable holders and is exposed only through read-only casts
 * returned by getter methods.
 */
class MasterclassLandingViewModel(private val getAllLessonsByGroupTagAndBetweenTwoDatesUseCase: LandingMasterclassLessonsUseCase,
                                  private val joinUnjoinSeriesUseCase: JoinUnjoinMasterclassSeriesUseCase,
                                  private val getMasterclassGroupingsUseCase: GetMasterclassGroupingsUseCase,
                                  private val getMasterclassAppBannersUseCase: GetMasterclassAppBannersUseCase,
                                  private val getCurrentGroupTagUseCase: MasterclassSeriesTitleUseCase,
                                  private val postEnrollUserInGoalUseCase:PostEnrollUserInGoalUseCase,
                                  private val postSelectedGroupTagIDUseCase: PostSelectedGroupTagIdUseCase,
                                  private val getPreviousLessonsByGroupTagIDUseCase:GetMasterclassPreviousLessonsByGroupTagIdUseCase):ViewModel() {
    private val selectedSuperGroup = MutableLiveData<SuperGroup?>()
    private val lessonsCount= MutableLiveData<Int?>(0)
    private val enrolledFilter = MutableLiveData<Boolean?>(false)
    private val selectedDate = MutableLiveData<Date>(Date())
    /**
     * Each fetch replaces or copies this value as a whole, so the loading, error and suggestion
     * flags always describe the latest request.
     */
    private val uiState = MutableStateFlow(MasterclassLandingUiState(isLoading = true))
    /**
     * A single stream is shared by every analytics type posted here: series join and unjoin, video
     * start, group selection and taps, banner clicks and category clicks.
     */
    private val attributesEvent = MutableLiveData<Any>()
    private var allLessons = MutableLiveData<List<MasterclassUILessonItem>?>(arrayListOf())
    //previous lessons will be from landing api
    private var previousLessons = MutableLiveData<List<MasterclassUILessonItem>?>(emptyList())
    //current lessons will be from previous lessons api
    private var currentLessons= MutableLiveData<List<MasterclassUILessonItem>?>(emptyList())
    /**
     * A null value means no fallback lesson list is shown; clearCurrentLessons sets it back to
     * null.
     */
    private var filteredCurrentLessons = MutableLiveData<List<MasterclassUILessonItem>?>(null)
    private var superGroups = MutableLiveData<List<SuperGroup>?>(null)
    private val errorType = MutableLiveData<ErrorType>(ErrorType.NO_ERROR)
    /**
     * Starts as an event wrapping an empty string; joinUnjoinSeries later fills it with the series
     * id after a successful join.
     */
    private val messageEvent = MutableLiveData<Event2<String>>(Event2(""))
    private val appBannerData = MutableLiveData<AppBannerData>()

    private val repositoryLazy by lazy { WeldeZoRepo() }
    /**
     * The repository is built here rather than injected, so postPageVisitedApiCall always goes
     * through this instance.
     */
    private val pageVisitRepository : AnalyticsRepository = AnalyticsRepository(ComponentViewedRepo())

    /**
     * The default false counts previousLessons, the landing list, and true counts currentLessons,
     * the fallback list. For example, three lessons with two marked isSeriesEnrolledByUser == true
     * give a count of 2. A null list gives a null count.
     */
    private fun updateLessonsCount(isPreviousLesson:Boolean = false) {
        val lessonsToBeConsidered = if (!isPreviousLesson) previousLessons else currentLessons
        lessonsCount.value = lessonsToBeConsidered.value?.count { it.isSeriesEnrolledByUser == true }
    }

    /**
     * Always returns a new snapshot state list, even when no filter applies. A null input becomes
     * an empty list, so callers never publish null from this path.
     */
    private fun filterEnrolled(
        lessons: List<MasterclassUILessonItem>?,
        shouldFilter:Boolean
    ):List<MasterclassUILessonItem> {
        return if (shouldFilter)
            lessons?.filter { it.isSeriesEnrolledByUser == true }?.toMutableStateList() ?: SnapshotStateList<MasterclassUILessonItem>()
        else
            lessons?.toMutableStateList() ?: SnapshotStateList<MasterclassUILessonItem>()
    }

    /**
     * Returns an empty string when no target info is stored. Otherwise it gathers every non-empty
     * title value across all targets, in order, before joining them.
     */
    private fun getTargetTitles(): String {
        val targetList: List<TargetInfo> = AppPrefs.getTargetInfo() ?: return ""
        val targetTitlesList = ArrayList<String?>()
        for (target in targetList) {
            if (target.title != null) {
                for (title in target.title) {
                    if (title.value.isNotEmpty()) {
                        targetTitlesList.add(title.value)
                    }
                }
            }
        }
        return targetTitlesList.joinWithoutSpaces()
    }

    /**
     * Only the end of the date range is sent to this fetch. When date is given it first becomes
     * the selected date. Otherwise the stored selected date is used, and the current time if none
     * is stored.
     */
    internal fun getMasterclassPreviousLessons(groupTagID: String,goalID:String,date:Date?=null) {
        date?.let { setSelectedDate(it)}
        val dateToFetchData = date ?: getSelectedDate().value ?: Date()
        val formattedDate = DateUtils2.formatDate(DateUtils2.getRangeEnd(dateToFetchData))
        // Flags suggestions as loading while the main loading flag stays off, so the screen can
        // keep landing content visible during this fetch.
        uiState.value = MasterclassLandingUiState(isLoading = false, suggestionsLoading = true)
        viewModelScope.launch {
            try {
                getPreviousLessonsByGroupTagIDUseCase.getPreviousLessons(groupTagID,formattedDate,)
                    .collect {requestResult->
                    when(requestResult){
                        is RequestResult.Success ->{
                            if(requestResult.data != null){
                                // The returned state replaces uiState as a whole, and
                                // suggestedLessons becomes the fallback list. Passing true counts
                                // enrolled lessons in that list.
                                uiState.value = requestResult.data!!.copy(isLoading = false, suggestionsLoading = false)
                                currentLessons.value = uiState.value.suggestedLessons ?: emptyList()
                                updateLessonsCount(true)
                                refreshLessonLists()
                            }else{
                                uiState.value = MasterclassLandingUiState(isLoading = false,suggestionsLoading = false)
                                currentLessons.value = emptyList()
                            }
                        }
                        is RequestResult.Error ->{
                            uiState.value = uiState.value.copy(error = requestResult.error.message, isLoading = false, suggestionsLoading = false)
                            currentLessons.value = emptyList()
                        }
                        is RequestResult.Loading ->{
                            // A Loading emission empties the fallback list, so stale suggestions
                            // are not shown during a reload.
                            uiState.value = uiState.value.copy(isLoading = true)
                            currentLessons.value = emptyList()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                uiState.value = uiState.value.copy(error = e.message, isLoading = false, suggestionsLoading = false)
                currentLessons.value = emptyList()
            }
        }
    }

    /**
     * An empty list gives null. A single goal is returned even if it is not marked primary. With
     * several goals, the first with isPrimary == true is returned, or null when none is marked.
     */
    private fun findPrimaryGoal(goals: List<MasterclassGroupingGoalItem>): MasterclassGroupingGoalItem? {
        if (goals.isEmpty()) return null
        if (goals.size == 1) return goals.first()
        return goals.find { it.isPrimary == true }
    }

    /**
     * A non-empty tag is matched only by id. A null or empty tag picks the group flagged
     * isSelected. Without a match the first group is used, and an empty list gives null. For
     * example, ids "1" and "2" with tag "3" select the group with id "1".
     */
    private fun findSelectedGroup(superGroupList: List<SuperGroup>, selectedGroupTagID: String?): SuperGroup? {
        val selectedGroup = superGroupList.find {
            if (!selectedGroupTagID.isNullOrEmpty()) it.id == selectedGroupTagID else it.isSelected
        }
        return selectedGroup ?: superGroupList.getOrNull(0)
    }

    /**
     * Used when the landing fetch has lessons, so no fallback list is shown next to them.
     */
    private fun clearCurrentLessons() {
        currentLessons.value = emptyList()
        filteredCurrentLessons.value = null
    }

    /**
     * The local lists are patched in place of a refetch. The count is taken from the fallback list
     * when the landing list is null or empty, matching whichever list the screen is showing.
     */
    private fun updateLessonsForSeries(joined: Boolean, seriesId: String?) {
        previousLessons.value = previousLessons.value?.toMutableList()?.let { applySeriesEnrollment(it, seriesId, joined) }
        currentLessons.value = currentLessons.value?.toMutableList()?.let { applySeriesEnrollment(it, seriesId, joined) }

        refreshLessonLists()
        updateLessonsCount(previousLessons.value.isNullOrEmpty())
    }

    /**
     * Each lesson whose mcSeriesId equals seriesId is copied with the new enrollment flag. Other
     * lessons are kept as they are, and the order of the list does not change.
     */
    private fun applySeriesEnrollment(
        lessons: List<MasterclassUILessonItem>,
        seriesId: String?,
        joined: Boolean
    ): List<MasterclassUILessonItem> {
        return lessons.map { lesson ->
            if (lesson.mcSeriesId == seriesId) {
                lesson.copy(isSeriesEnrolledByUser = joined)
            } else {
                lesson
            }
        }
    }

    /**
     * Missing series id and name become empty strings. The scroll, streak and position fields are
     * always sent as null.
     */
    fun trackJoinSeries(liveClassItem: MasterclassUILessonItem) {
        val seriesId: String = liveClassItem.mcSeriesId ?: ""
        val seriesName: String = liveClassItem.mcSeriesName ?: ""
        // The group is read from selectedSuperGroup's current value. A value posted moments before
        // may not be applied yet.
        val selectedGroupTitle: String? = getSelectedSuperGroup().value?.title
        val selectedGroupCode: String? = getSelectedSuperGroup().value?.id
        val scroll: String? = null
        val streak: String? = null
        val itemPosition: String? = null
        val selectedGroupTitle2 = selectedGroupTitle ?: ""
        val selectedGroupCode2 = selectedGroupCode ?: ""
        val joinedEventAttributes = MasterclassSeriesJoinedEventAttributes(seriesId,seriesName,"Masterclass Landing",scroll,streak,itemPosition,null,selectedGroupTitle2,selectedGroupCode2)
        postEvent(joinedEventAttributes)
    }

    fun trackUnjoinSeries(seriesId: String, seriesName: String) {
        val selectedGroupTitle: String? = getSelectedSuperGroup().value?.title
        val selectedGroupCode: String? = getSelectedSuperGroup().value?.id
        val screenName = "Masterclass Landing"
        val scroll: String? = null
        val streak: String? = null
        val itemPosition: String? = null
        val selectedGroupTitle2 = selectedGroupTitle ?: ""
        val selectedGroupCode2 = selectedGroupCode ?: ""
        val unjoinedEventAttributes = MasterclassSeriesUnjoinedEventAttributes(seriesId, seriesName, screenName,scroll, streak, itemPosition, null,selectedGroupTitle2, selectedGroupCode2)
        postEvent(unjoinedEventAttributes)
    }

    /**
     * A null or empty goal id sends no request.
     */
    fun enrollUserInGoal(goalID: String?) {
        if(goalID.isNullOrEmpty())
            return
        viewModelScope.launch {
            postEnrollUserInGoalUseCase(goalID)
        }
    }

    /**
     * postValue delivers on the main thread; if several values are posted before it runs,
     * observers receive only the latest.
     */
    fun postEvent(attributesModel: Any) {
        attributesEvent.postValue(attributesModel)
    }

    /**
     * Both outputs are first set to an empty list and then to the filtered copy. Observers
     * therefore receive two emissions per refresh, and the filter setting is read at call time.
     */
    fun refreshLessonLists() {
        allLessons.value = arrayListOf()
        allLessons.value = filterEnrolled(previousLessons.value, getEnrolledFilter().value == true)
        filteredCurrentLessons.value = arrayListOf()
        filteredCurrentLessons.value = filterEnrolled(currentLessons.value, getEnrolledFilter().value == true)
    }

    fun getAppBannersByGroupTagID(groupTagID: String) {
        // An empty placeholder is posted before the request starts. A Success then stores its
        // data, and any other result stores null.
        appBannerData.postValue(AppBannerData(arrayListOf(), ""))
        viewModelScope.launch {
            when (val result = getMasterclassAppBannersUseCase.invoke(groupTagID)) {
                is RequestResult.Success -> {
                    appBannerData.value = result.data
                }
                else -> {
                    appBannerData.value = null
                    if (result is RequestResult.Error)
                        result.error.printStackTrace()
                }
            }
        }
    }

    /**
     * The following getters expose private holders as read-only types, and the injected use cases
     * unchanged.
     */
    fun getAppBannerData() = appBannerData as LiveData<AppBannerData>


    fun getCurrentGroupTag() = getCurrentGroupTagUseCase.getTitle()

    fun getErrorType() = errorType as LiveData<ErrorType>

    fun getAllLessonsUseCase() = getAllLessonsByGroupTagAndBetweenTwoDatesUseCase

    fun getAppBannersUseCase() = getMasterclassAppBannersUseCase

    fun getMasterclassGroupingsUseCase() = getMasterclassGroupingsUseCase

    fun getPreviousLessonsUseCase() = getPreviousLessonsByGroupTagIDUseCase

    fun getMessageEvent() = messageEvent as LiveData<Event2<String>>

    fun getJoinUnjoinSeriesUseCase() = joinUnjoinSeriesUseCase

    fun getUiState() = uiState as StateFlow<MasterclassLandingUiState>

    /**
     * The range start and end are both derived from one date, picked as in
     * getMasterclassPreviousLessons. Setting the selected date with value takes effect at once, so
     * the fallback call below reads the same date.
     */
    fun getLessonsByDateAndGroupTagID(groupTagID: String,goalID:String,date:Date?=null) {
        date?.let { setSelectedDate(it)}
        val dateToFetchData = date ?: getSelectedDate().value ?: Date()
        val rangeStartDate = DateUtils2.formatDate(DateUtils2.getRangeStart(dateToFetchData))
        val formattedDate = DateUtils2.formatDate(DateUtils2.getRangeEnd(dateToFetchData))
        uiState.value = MasterclassLandingUiState(isLoading = true)
        //Find super group using id
        val superGroup = findSelectedGroup(superGroups.value ?: emptyList(), groupTagID)
        selectedSuperGroup.postValue(superGroup)
        viewModelScope.launch {
            try {
                getAllLessonsByGroupTagAndBetweenTwoDatesUseCase.fetchLandingLessons(groupTagID,goalID,rangeStartDate,formattedDate,)
                    .collect {requestResult->
                    when(requestResult){
                        is RequestResult.Success ->{
                            if(requestResult.data != null){
                                // Any suggestion data from an earlier fallback fetch is dropped
                                // here, because the new state replaces uiState whole.
                                uiState.value = requestResult.data!!.copy(isLoading = false)
                                previousLessons.value = uiState.value.lessons ?: emptyList()
                                updateLessonsCount()
                                refreshLessonLists()
                                // An empty landing result triggers the fallback fetch for the same
                                // group tag. A non-empty result clears the fallback list, so only
                                // one of the two lists is populated after a successful fetch.
                                if(uiState.value.lessons.isNullOrEmpty())
                                    getMasterclassPreviousLessons(groupTagID,"")
                                else
                                    clearCurrentLessons()
                            }else{
                                // A Success without data is handled like an empty result and also
                                // starts the fallback fetch.
                                uiState.value = MasterclassLandingUiState(isLoading = false)
                                previousLessons.value = emptyList()
                                getMasterclassPreviousLessons(groupTagID,"")
                            }
                        }
                        is RequestResult.Error ->{
                            // An error does not start the fallback fetch, so both lesson lists
                            // stay empty.
                            uiState.value = uiState.value.copy(error = requestResult.error.message, isLoading = false)
                            previousLessons.value = emptyList()
                        }
                        is RequestResult.Loading ->{
                            uiState.value = uiState.value.copy(isLoading = true)
                            previousLessons.value = emptyList()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                uiState.value = uiState.value.copy(error = e.message, isLoading = false)
                previousLessons.value = emptyList()
            }
        }
    }

    /**
     * Runs only while superGroups is null or empty, so after a successful load the groupings are
     * requested once. A failure stores an empty list, which allows a later call to retry.
     */
    fun getMasterclassGroupings(selectedGroupTagID: String) {
        if (!superGroups.value.isNullOrEmpty())
            return
        viewModelScope.launch {
            try {
                getMasterclassGroupingsUseCase.invoke(true).collect { result ->
                    if (result is RequestResult.Success) {
                        // Every new group starts with isSelected false. The selection therefore
                        // comes from matching selectedGroupTagID, or falls back to the first group
                        // when the tag is empty or unmatched.
                        val superGroupList = result.data?.map {
                            SuperGroup(
                                it.title ?: "",
                                it._id ?: "",
                                false,
                                findPrimaryGoal(it.goals ?: emptyList())
                            )
                        }
                        superGroupList?.let { sgList->
                            superGroups.value = sgList
                            // pick the selected card and update the selected live value
                            selectedSuperGroup.postValue(findSelectedGroup(sgList,selectedGroupTagID))
                        }
                    } else {
                        // Every non-Success emission, Loading included, replaces the list with an
                        // empty one.
                        superGroups.value = emptyList()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                superGroups.value = emptyList()
            }
        }
    }

    fun getSuperGroups() = superGroups as LiveData<List<SuperGroup>?>

    fun getLessonsCount() = lessonsCount as LiveData<Int?>

    fun getAttributesEvent() = attributesEvent as LiveData<Any>

    fun getEnrollGoalUseCase() = postEnrollUserInGoalUseCase

    fun getSelectedGroupTagUseCase() = postSelectedGroupTagIDUseCase

    fun getSelectedDate() = selectedDate as LiveData<Date>

    fun getSelectedSuperGroup() = selectedSuperGroup as LiveData<SuperGroup?>

    fun getAllLessons() = allLessons as LiveData<List<MasterclassUILessonItem>?>

    fun getFilteredCurrentLessons() = filteredCurrentLessons as LiveData<List<MasterclassUILessonItem>?>

    fun getEnrolledFilter() = enrolledFilter as LiveData<Boolean?>

    /**
     * Each Success patches both lesson lists for lessons whose mcSeriesId equals masterclassId.
     * Only a join also emits a message event carrying that id. Any other emission sets the API
     * error type.
     */
    fun joinUnjoinSeries(join:Boolean,masterclassId: String) {
        viewModelScope.launch {
            joinUnjoinSeriesUseCase(masterclassId,join,false)
                .collect {
                    if(it is RequestResult.Success){
                        updateLessonsForSeries(join,masterclassId)
                        if(join){
                            messageEvent.value = Event2(masterclassId)
                        }
                    }else{
                        errorType.value = ErrorType.API_ERROR
                    }
                }
        }
    }

    /**
     * The global fields describe the group currently selected, and the tested fields describe the
     * card for groupTagID. An id not found in the loaded groups is sent with an empty card title.
     */
    fun trackGroupSelected(groupTagID: String?) {
        if (groupTagID.isNullOrEmpty()) return
        val selectedGroupTitle: String = getSelectedSuperGroup().value?.title ?: ""
        val selectedGroupCode: String = getSelectedSuperGroup().value?.id ?: ""
        val selectedCardTitle: String  = superGroups.value?.find { it.id == groupTagID }?.title ?: ""
        postEvent(TimelineEventAttributes(
            screenName = "Masterclass Landing",lobGlobal = selectedGroupTitle,groupTagGlobal = selectedGroupCode,lobTested = selectedCardTitle,groupTagTested = groupTagID))
    }

    /**
     * The Setting is set synchronously while the wrapper is posted, so observers receive the
     * Setting first and the wrapper afterwards.
     */
    fun trackGroupTapped(groupTagID: String, prevScreen: String) {
        val setting = Setting()
        setting.key = "Masterclass Landing"
        setting.unit = groupTagID
        setting.label = superGroups.value?.find { it.id == groupTagID }?.title ?: ""
        attributesEvent.value = setting

        val selectedCardTitle  = superGroups.value?.find { it.id == groupTagID }?.title ?: ""
        postEvent(VideoEventAttributesWrapper(groupTagID,selectedCardTitle,prevScreen))
    }

    /**
     * The start source and live platform are fixed strings, and the remaining optional fields are
     * sent as null.
     */
    fun trackVideoStarted(lessonItem: MasterclassUILessonItem) {
        val videoId: String = lessonItem.videoID ?: ""
        val videoName: String = lessonItem.lessonName ?: ""
        val seriesId: String = lessonItem.mcSeriesId ?: ""
        val seriesName: String = lessonItem.mcSeriesName ?: ""
        val selectedGroupTitle: String? = getSelectedSuperGroup().value?.title
        val selectedGroupCode: String? = getSelectedSuperGroup().value?.id
        val startSource = "Daily Timeline"
        val componentName: String? = null
        val itemName: String? = null
        val videoCompleted: String? = null
        val livePlatform = "YT Redirect"
        val constructionPhase: String? = null
        val selectedGroupTitle2 = selectedGroupTitle ?: ""
        val selectedGroupCode2 = selectedGroupCode ?: ""
        val videoStartedEventAttributes = MasterClassVideoStartedEventAttributes(seriesId, videoId, "Masterclass Landing", startSource, componentName, itemName, livePlatform, seriesName, videoName, videoCompleted, constructionPhase, selectedGroupTitle2, selectedGroupCode2,null)
        postEvent(videoStartedEventAttributes)
    }

    fun postPageVisitedApiCall(screen: String, entityId: String, groupingId: String) {
        viewModelScope.launch {
            pageVisitRepository.postPageVisited(
                screen = screen,
                entityId = entityId,
                groupingId = groupingId
            )
        }
    }

    /**
     * An empty id sends no request. The check runs inside the coroutine, so a coroutine is
     * launched even then.
     */
    fun postSelectedGroupTagId(selectedGroupTagId: String) {
        viewModelScope.launch {
            if(selectedGroupTagId.isNotEmpty()){
                postSelectedGroupTagIDUseCase(selectedGroupTagId)
            }
        }
    }

    fun setErrorType(errorType: ErrorType) {
        this.errorType.value = errorType
    }

    /**
     * Both values are posted, so they become readable through the getters only after the main
     * thread handles the posts.
     */
    fun setSuperGroups(sgList: List<SuperGroup>, selectedGroupTagID: String) {
        superGroups.postValue(sgList)
        selectedSuperGroup.postValue(findSelectedGroup(sgList,selectedGroupTagID))
    }

    /**
     * Changing the filter does not refresh the lists by itself; the new value takes effect at the
     * next refreshLessonLists call.
     */
    fun setEnrolledFilter(filterVal:Boolean) {
        enrolledFilter.value = filterVal
    }

    fun setSelectedDate(date: Date){
        selectedDate.value = date
    }

    /**
     * The app and OS version fields are always sent as empty strings here.
     */
    fun trackAppBannerClick(appBanner: AppBanner) {
        val lessonEvent= LessonEvent()

        lessonEvent.setTargetTitles(getTargetTitles())
        lessonEvent.setAppVersion("")
        lessonEvent.setOsVersion("")
        lessonEvent.setBannerTitle(appBanner.title ?: "")
        lessonEvent.setBannerImageUrl(appBanner.image_url ?: "")
        lessonEvent.setBannerDeeplink(appBanner.deeplink ?: "")
        // A show-from or show-till date that fails to parse is replaced by the epoch, Date(0), so
        // the event always carries a date.
        val dateBannerShowFrom = DateUtils2.parseDate(appBanner.show_from) ?: Date(0)
        lessonEvent.setShowFrom(dateBannerShowFrom)
        val dateBannerShowTill = DateUtils2.parseDate(appBanner.show_till) ?: Date(0)
        lessonEvent.setShowTill(dateBannerShowTill)
        lessonEvent.setBannerId(appBanner.id ?: "")
        lessonEvent.setScreen("Masterclass Landing")
        lessonEvent.setGoalId(appBanner.goalID ?: "")
        lessonEvent.setGoalTitle(appBanner.goalTitle ?: "")
        lessonEvent.setSelectedGroupId(getSelectedSuperGroup().value?.id ?: "")
        lessonEvent.setSelectedGroupTitle(getSelectedSuperGroup().value?.title ?: "")

        postEvent(lessonEvent)
    }

    /**
     * The title is looked up from the loaded groups by id and becomes an empty string when the id
     * is not found.
     */
    fun trackCategoryClick(category: String, groupTagID: String) {
        val selectedCardTitle = superGroups.value?.find { it.id == groupTagID }?.title ?: ""
        postEvent(TimelineEventWrapper(
            screenName = "Masterclass Landing",lobGlobal = selectedCardTitle,groupTagGlobal = groupTagID,
            categoryClicked = category))
    }
}
