/*
 * Drives the masterclass dashboard screen. It loads groupings into dashboard groups and super
 * groups, fetches lessons per group or per goal for the range from today to tomorrow, and toggles
 * lesson reminders. Every result reaches the UI through LiveData fields that this class writes.
 * Most are exposed read-only, but the two reminder-prompt streams are handed out as
 * MutableLiveData. Group lessons can only load once fetchMasterclassGroupings has filled
 * groupsLiveData, because selectGroup and fetchLessonsByGroupTagId both look the group up there
 * first. Reminder toggles call the server, patch the matching lesson's flag in place, post an
 * analytics event and may switch on the global WA opt-in.
 */
package app.masterclass.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.LessonEventBuilder
import app.events.Event2
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.masterclass.v2.models.MasterclassDashboardGroupWithLesson
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingGoalItem
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.WeldeZoRepo
import masterclass.dashboard.LessonsUiState
import kotlinx.coroutines.launch
import masterclass.domain.usecases.DashboardMasterclassLessonsUseCase
import masterclass.domain.usecases.GetGroupingTagInfoUseCase
import masterclass.domain.usecases.GetMasterclassGroupingsUseCase
import masterclass.domain.usecases.GetMasterclassLessonsBySeriesIdUseCase
import masterclass.domain.usecases.MasterclassLessonsByGoalUseCase
import masterclass.domain.usecases.MasterclassSeriesTitleUseCase
import masterclass.domain.usecases.SetSelectedGroupTagIdUseCase
import masterclass.domain.usecases.SetUnsetRemindMeUseCase
import java.util.Calendar
import java.util.Date

/**
 * Every use case arrives through the constructor; weldeZoRepo is the only collaborator this class
 * creates itself.
 */
class MasterclassDashboardViewModel(
    private val getGroupingTagInfoUseCase: GetGroupingTagInfoUseCase,
    private val getMasterclassGroupingsUseCase: GetMasterclassGroupingsUseCase,
    private val getMasterclassLessonsByGroupTagIDUseCase: DashboardMasterclassLessonsUseCase,
    private val getMasterclassLessonsByGoalIDUseCase: MasterclassLessonsByGoalUseCase,
    private val setUnsetRemindMeUseCase: SetUnsetRemindMeUseCase,
    private val getCurrentGroupTagUseCase: MasterclassSeriesTitleUseCase,
    private val setSelectedGroupTagIDUseCase: SetSelectedGroupTagIdUseCase,
    private val getMasterclassRecentLessonUseCase: GetMasterclassLessonsBySeriesIdUseCase
) : ViewModel() {
    /**
     * Holds one entry per dashboard group, in grouping order. Each entry's lessonsUiState is
     * replaced in place and the same list is re-posted, so observers receive the identical list
     * instance with changed elements. A group whose state still has isLoading = true has not had
     * its lessons delivered yet.
     */
    private val groupsLiveData =
        MutableLiveData<List<MasterclassDashboardGroupWithLesson>?>(emptyList())
    /**
     * Index into groupsLiveData of the group whose lessons were last requested; it stays null
     * until a group is found by selectGroup or fetchLessonsByGroupTagId.
     */
    private val selectedGroupIndex = MutableLiveData<Int?>(null)
    /**
     * Super groups built from the groupings, each carrying its primary goal; this list is replaced
     * only when it is empty or when a fetch returns more groupings than it holds.
     */
    private val superGroupsLiveData = MutableLiveData<List<SuperGroup>?>(emptyList())
    /**
     * Lesson state for the goal-based (super lesson) list, kept apart from the per-group states
     * inside groupsLiveData.
     */
    private val lessonsUiState2 = MutableLiveData<LessonsUiState>()
    private val landingLiveData2 = MutableLiveData<MasterclassLandingBundle?>(null)
    private val analyticsEvent = MutableLiveData<Any?>()
    private val recentLessonItemLiveData = MutableLiveData<MasterclassLessonItem?>(null)
    private val showPopUp = MutableLiveData<WhatsappTextTriple?>(null)
    /**
     * Reminder prompts from the goal-based path, wrapped in Event2; showPopUp carries the group
     * path's prompts unwrapped.
     */
    private val weldeZoState = MutableLiveData<Event2<WhatsappTextTriple>?>(null)
    /**
     * Created on first access by a reminder toggle or opt-in update, not when the ViewModel is
     * built.
     */
    private val weldeZoRepo by lazy { WeldeZoRepo() }

    private fun postAnalyticsEvent(event: Any) {
        // Because postValue is used, several events posted before the main thread runs can
        // collapse into only the last one reaching observers.
        analyticsEvent.postValue(event)
    }

    /**
     * Chooses the goal shown for a super group. No goals gives null. A single goal wins even if
     * its isPrimary is false or null. With several goals, the first whose isPrimary is exactly
     * true wins, and null results if none is. Example: goals [A(isPrimary=null), B(true), C(true)]
     * give B.
     */
    private fun findPrimaryGoal(goalList: List<MasterclassGroupingGoalItem>): MasterclassGroupingGoalItem? {
        var primaryGoal: MasterclassGroupingGoalItem? = null

        when (goalList.size) {
            0 -> {
                primaryGoal = null
            }
            1 -> {
                primaryGoal = goalList.first()
            }
            else -> {
                for (goalItem in goalList) {
                    if (goalItem.isPrimary == true) {
                        primaryGoal = goalItem
                        break
                    }
                }
            }
        }

        return primaryGoal
    }

    private fun updateGroupReminderFlag(
        groupIndex: Int,
        lesson: MasterclassUILessonItem,
        lessonIndex: Int,
        reminderFlag: Boolean
    ) {
        // A null group list is treated as empty, so the bounds check below skips everything.
        val groups = groupsLiveData.value ?: emptyList()
        if (groupIndex < groups.size) {
            val groupLessonsUiState = groups[groupIndex].lessonsUiState
            // Analytics get the flag carried by the passed lesson item, while the list entry is
            // set to the reminderFlag argument taken from the server response.
            val reminderFlag2 = lesson.reminderFlag ?: false
            val groupId = groups[groupIndex]._id ?: ""
            val groupTitle = groups[groupIndex].title ?: ""
            sendReminderAnalytics(
                lessonItem = lesson,
                isSet = reminderFlag2,
                groupId = groupId,
                groupTitle = groupTitle
            )
            // The lesson is patched in place. An index beyond the group's lessons, or a group with
            // no lesson state, leaves the lessons untouched, but the list is still re-posted.
            groupLessonsUiState?.lessons?.getOrNull(lessonIndex)?.let {
                it.reminderFlag = reminderFlag
            }
            groups[groupIndex].lessonsUiState = groupLessonsUiState
            groupsLiveData.postValue(groups)
        }
    }

    private fun updateLessonReminderFlag(
        groupIndex: Int,
        lesson: MasterclassUILessonItem,
        lessonIndex: Int,
        reminderFlag: Boolean,
        goalId: String
    ) {
        // Works on lessonsUiState2 rather than a group entry; a null state gives size 0, so
        // nothing is sent or posted.
        val currentUiState = lessonsUiState2.value
        val size = currentUiState?.lessons?.size ?: 0
        if (lessonIndex < size) {
            val reminderFlag2 = lesson.reminderFlag ?: false
            // Group id and title go out empty, and the goal id fills the goal field instead.
            sendReminderAnalytics(lesson, reminderFlag2, "", "", goalId)
            currentUiState?.lessons?.getOrNull(lessonIndex)?.let {
                it.reminderFlag = reminderFlag
            }
            currentUiState?.let {
                lessonsUiState2.postValue(it)
            }
        }
    }

    private fun sendReminderAnalytics(
        lessonItem: MasterclassUILessonItem,
        isSet: Boolean,
        groupId: String,
        groupTitle: String,
        goalId: String = ""
    ) {
        // Missing series or lesson fields become "NA". The action reads "Reminder set" when isSet
        // is true and "Reminder reset" otherwise. The builder object itself, not a built event, is
        // what observers of getAnalyticsEvent receive.
        LessonEventBuilder().apply {
            setSeriesId(lessonItem.mcSeriesId ?: "NA")
            setSeriesName(lessonItem.mcSeriesName ?: "NA")
            setLessonId(lessonItem.lessonId ?: "NA")
            setLessonName(lessonItem.lessonName ?: "NA")
            setScreen("SuperPurchasedExplore")
            setAction(if (isSet) "Reminder set" else "Reminder reset")
            setGroupTitle(groupTitle)
            setGroupId(groupId)
            setGoalId(goalId)
            postAnalyticsEvent(this)
        }
    }

    private fun updateWeldeZo(globalWAOptIn: Boolean) {
        // Fire-and-forget: the result of the repo update is neither read nor reported.
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(globalWAOptIn = globalWAOptIn)
        }
    }

    /**
     * Fetches only when the group at groupIndex exists and its state is still marked loading, so a
     * group whose lessons arrived or failed is not fetched again. An out-of-range index or a null
     * state leaves selectedGroupIndex unchanged. A null _id becomes "", which does not match a
     * group whose _id is null, so fetchLessonsByGroupTagId returns early after the index was
     * already set here.
     */
    fun selectGroup(groupIndex: Int) {
        val groups = groupsLiveData.value ?: emptyList()
        val group = groups.getOrNull(groupIndex)
        val groupLessonsUiState = group?.lessonsUiState
        if (group != null && groupLessonsUiState != null && groupLessonsUiState.isLoading) {
            selectedGroupIndex.value = groupIndex
            val groupTagId = groups[groupIndex]._id ?: ""
            fetchLessonsByGroupTagId(groupTagId)
        }
    }

    /**
     * Returns whatever getTitle of the series-title use case gives; no LiveData is involved.
     */
    fun getCurrentGroupTagId(): String {
        return getCurrentGroupTagUseCase.getTitle()
    }

    // Livedata
    // Selected group index of the masterclass grouping
    fun getSelectedGroupIndex(): LiveData<Int?> {
        return selectedGroupIndex
    }

    fun getLessonsUiState2(): LiveData<LessonsUiState> {
        return lessonsUiState2
    }

    fun getLandingBundle(): LiveData<MasterclassLandingBundle?> {
        return landingLiveData2
    }

    fun fetchLessonsByGoalId(goalID: String) {
        // Today is the start date. The end date is one day later, passed through normalizeDate
        // before formatting. Both use !!, so a null from formatDate throws here, on the caller's
        // thread and outside the coroutine's try block.
        val cal = Calendar.getInstance()
        cal.time = Date()
        val startDate = DateUtils2.formatDate(cal.time)!!
        cal.add(Calendar.DAY_OF_YEAR, 1)
        val endDate = DateUtils2.formatDate(DateUtils2.normalizeDate(cal.time))!!

        viewModelScope.launch {
            try {
                val result = getMasterclassLessonsByGoalIDUseCase.invoke(
                    goalID,
                    startDate,
                    endDate
                )
                // Each emission is handled in turn. Success with data posts it with isLoading
                // forced to false. Success with null data and Loading post nothing. Error posts
                // its message, and any other result posts a generic message. Every error state has
                // lessons = null.
                result.collect { res ->
                    when (res) {
                        is RequestResult.Success -> {
                            val successResponse = res.data?.copy(
                                isLoading = false
                            )
                            successResponse?.let {
                                lessonsUiState2.postValue(it)
                            }
                        }
                        is RequestResult.Loading -> {

                        }
                        is RequestResult.Error -> {
                            // Post the error response by its message
                            lessonsUiState2.postValue(
                                LessonsUiState(
                                    lessons = null,
                                    message = res.error.message
                                )
                            )
                        }
                        else -> {
                            // Post an Error response
                            lessonsUiState2.postValue(
                                LessonsUiState(
                                    lessons = null,
                                    message = "Something went wrong"
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the use case or from collection replace the state with the
                // exception's message, which may be null.
                e.printStackTrace()
                // Post the error response by its message fetched by the Exception
                lessonsUiState2.postValue(
                    LessonsUiState(
                        lessons = null,
                        message = e.message
                    )
                )
            }
        }
    }

    fun fetchLessonsByGroupTagId(groupTagID: String) {
        val cal = Calendar.getInstance()
        cal.time = Date()
        val startDate = DateUtils2.formatDate(cal.time)!!
        cal.add(Calendar.DAY_OF_YEAR, 1)
        val endDate = DateUtils2.formatDate(DateUtils2.normalizeDate(cal.time))!!

        // The group is found by id, not by position, so the index reflects the current list.
        // Example: ids [a, b, c] and groupTagID "b" give index 1.
        val grp = groupsLiveData.value ?: emptyList()
        val tappedIndex = grp.indexOfFirst { it._id == groupTagID }
        if (tappedIndex < 0) return

        // Set synchronously with value, so callers must be on the main thread; the group list
        // itself goes out through postValue.
        selectedGroupIndex.value = tappedIndex
        // A groupTagID that matches no _id in groupsLiveData returns above. The group is set to
        // loading and re-posted before the request starts.
        grp[tappedIndex].lessonsUiState = LessonsUiState(isLoading = true)
        groupsLiveData.postValue(grp)
        val groupIndex: Int = tappedIndex

        // grp and groupIndex are captured before launch, so later responses write into that same
        // list object and post it.
        viewModelScope.launch {
            try {
                val result = getMasterclassLessonsByGroupTagIDUseCase.fetchDashboardLessons(
                    groupTagID,
                    startDate,
                    endDate
                )
                // A Success with data replaces the group's state, and a Success with null data
                // changes nothing. Any other result marks the group with "API Failure" and clears
                // loading.
                result.collect { res ->
                    if (res is RequestResult.Success) {
                        val rr = res.data?.copy(isLoading = false)
                        if (rr != null) {
                            grp[groupIndex].lessonsUiState = rr
                            groupsLiveData.postValue(grp)
                        }
                    } else {
                        grp[groupIndex].lessonsUiState =
                            LessonsUiState(message = "API Failure", isLoading = false)
                        groupsLiveData.postValue(grp)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions leave the group holding the exception's message with loading cleared,
                // so selectGroup will not request it again.
                grp[groupIndex].lessonsUiState =
                    LessonsUiState(
                        message = e.message,
                        isLoading = false
                    )
                groupsLiveData.postValue(grp)
            }
        }
    }

    /**
     * The primary fetch is isFallback = false. Only the primary call writes groupsLiveData; a
     * fallback call can only update super groups. Writes use value, which viewModelScope's
     * main-thread dispatcher allows.
     */
    fun fetchMasterclassGroupings(isFallback: Boolean) {
        viewModelScope.launch {
            try {
                val result = getMasterclassGroupingsUseCase.invoke(isFallback)
                result.collect {
                    when (it) {
                        is RequestResult.Success -> {

                            // Convert groups and goals
                            val currentGroupingList = it.data

                            // An empty or null primary result starts exactly one fallback fetch,
                            // which cannot recurse because isFallback is then true. In that case
                            // groupsLiveData keeps its previous contents.
                            if (currentGroupingList.isNullOrEmpty() && !isFallback) {
                                fetchMasterclassGroupings(isFallback = true)
                            } else {

                                // Each grouping becomes a dashboard group with isLoading = true,
                                // the state selectGroup waits for before fetching its lessons.
                                val dashboardGroupsList =
                                    currentGroupingList?.map { group ->
                                        MasterclassDashboardGroupWithLesson(
                                            _id = group._id,
                                            logo = group.logo,
                                            seriesCount = group.seriesCount,
                                            title = group.title,
                                            lessonsUiState = LessonsUiState(
                                                isLoading = true
                                            )
                                        )
                                    }
                                if (!isFallback) {
                                    groupsLiveData.value = dashboardGroupsList
                                }

                                // Post superGroup information
                                // Update the superGroups data only if the previous one is null/empty or has less no. of groups
                                if (superGroupsLiveData.value.isNullOrEmpty() || (currentGroupingList?.size
                                        ?: 0) > (superGroupsLiveData.value?.size ?: 0)
                                ) {
                                    // Example: with 3 super groups held, a result of 2 groupings
                                    // keeps the old 3, while 5 replaces them. isSelected starts
                                    // false, and null ids or titles become "". A null grouping
                                    // list stores null here, which the checks above treat as
                                    // empty.
                                    val superGroupsList = currentGroupingList?.map { group ->
                                        SuperGroup(
                                            title = group.title ?: "",
                                            id = group._id ?: "",
                                            isSelected = false,
                                            primaryGoal = findPrimaryGoal(
                                                goalList = (group.goals ?: emptyList())
                                            )
                                        )
                                    }
                                    superGroupsLiveData.value = superGroupsList
                                }
                            }
                        }
                        else -> {
                            // Post an empty arraylist if no data exists from previous fetches
                            if (!isFallback) {
                                // Any result other than Success clears the primary group list and
                                // turns a null super group list into an empty one, but keeps a
                                // non-empty one.
                                groupsLiveData.value = emptyList()
                            }
                            if (superGroupsLiveData.value.isNullOrEmpty()) {
                                superGroupsLiveData.value = emptyList()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Same cleanup as a failed result.
                e.printStackTrace()
                if (!isFallback) {
                    groupsLiveData.value = emptyList()
                }
                if (superGroupsLiveData.value.isNullOrEmpty()) {
                    superGroupsLiveData.value = emptyList()
                }
            }
        }
    }

    /**
     * Copies into a new ArrayList, so callers can change the list without touching the LiveData's
     * list, while the SuperGroup objects themselves are shared; returns null when no list is held.
     */
    fun getSuperGroupsSnapshot(): ArrayList<SuperGroup>? =
        superGroupsLiveData.value?.let { ArrayList(it) }

    fun getRecentLesson(): LiveData<MasterclassLessonItem?> {
        return recentLessonItemLiveData
    }

    fun fetchRecentVideo(mcSeriesID: String) {
        viewModelScope.launch {
            // Asks for page 0 with limit 1 of a free series, so at most the first lesson is used.
            // A successful empty list posts nothing and keeps the previous lesson. A null list or
            // an Error posts null, and any other result leaves the value alone.
            val result = getMasterclassRecentLessonUseCase.invoke(
                mcSeriesId = mcSeriesID,
                isFreeSeries = true,
                page = 0,
                limit = 1
            )
            if (result is RequestResult.Success) {
                if (result.data != null) {
                    val recentLesson = result.data?.getOrNull(0)
                    recentLesson?.let {
                        recentLessonItemLiveData.postValue(recentLesson)
                    }
                } else {
                    recentLessonItemLiveData.postValue(null)
                }
            } else if (result is RequestResult.Error) {
                result.error.printStackTrace()
                recentLessonItemLiveData.postValue(null)
            }
        }
    }

    fun getSuperGroupsLiveData(): LiveData<List<SuperGroup>?> {
        return superGroupsLiveData
    }

    fun getGroupsLiveData(): LiveData<List<MasterclassDashboardGroupWithLesson>?> {
        return groupsLiveData
    }

    fun getAnalyticsEvent(): LiveData<Any?> {
        return analyticsEvent
    }

    fun getWeldeZoResult(): MutableLiveData<Event2<WhatsappTextTriple>?> {
        return weldeZoState
    }

    // Livedataupdation
    fun setLandingBundle(bundle: MasterclassLandingBundle?) {
        // postValue lets callers set these from any thread; the value arrives on the main thread
        // later.
        landingLiveData2.postValue(bundle)
    }

    fun setRecentLesson(lesson: MasterclassLessonItem?) {
        recentLessonItemLiveData.postValue(lesson)
    }

    /**
     * An empty id is ignored, and nothing reports whether the save succeeded.
     */
    fun selectGroupTag(groupTagId: String) {
        viewModelScope.launch {
            if (groupTagId.isNotEmpty()) {
                setSelectedGroupTagIDUseCase.setSelectedGroupTagId(groupTagId)
            }
        }
    }

    /**
     * Toggles the reminder for a lesson inside a dashboard group. Both opt-in preferences are read
     * before the id check, and lessons without lessonId or mcSeriesId return without any call. The
     * new flag comes from the server response rather than from flipping the current one.
     */
    fun setUnsetRemindMeForLesson(
        lessonItem: MasterclassUILessonItem,
        lessonIndex: Int,
        groupIndex: Int
    ) {
        viewModelScope.launch {
            val globalWAOptIn = weldeZoRepo.getGlobalWAOptInFromSharedPrefs()
            val verifiedMobileNo = weldeZoRepo.getMobileVerifiedFromSharedPrefs()

            if (lessonItem.lessonId.isNullOrEmpty() || lessonItem.mcSeriesId.isNullOrEmpty()) {
                return@launch
            }

            // API call
            val result = setUnsetRemindMeUseCase.invoke(
                lessonItem.lessonId,
                lessonItem.mcSeriesId
            )

            // Update the reminder UI flag
            if (result is RequestResult.Success) {
                updateGroupReminderFlag(
                    groupIndex = groupIndex,
                    lesson = lessonItem,
                    lessonIndex = lessonIndex,
                    reminderFlag = result.data.details.reminderFlag
                )

                // Only a reminder being switched on leads to a prompt. The pop-up is requested on
                // every set, with shouldShowPopUp true only for a verified mobile number, and a
                // verified user without the global opt-in is opted in. Switching off, or a failed
                // call, posts nothing.
                if (result.data.details.reminderFlag) {
                    showPopUp.postValue(
                        WhatsappTextTriple(
                            shouldShowPopUp = verifiedMobileNo,
                            assetName = lessonItem.lessonName,
                            directlySendText = false
                        )
                    )

                    if (!globalWAOptIn && verifiedMobileNo) {
                        updateWeldeZo(globalWAOptIn = true)
                    }
                }
            }
        }
    }

    /**
     * Goal-based counterpart of setUnsetRemindMeForLesson. It uses the same guard and server call,
     * but the flag lands in lessonsUiState2 through updateLessonReminderFlag, and analytics carry
     * goalID.
     */
    fun setUnsetRemindMeForSuperLesson(
        lessonItem: MasterclassUILessonItem,
        lessonIndex: Int,
        groupIndex: Int,
        goalID: String
    ) {
        viewModelScope.launch {
            val globalWAOptIn = weldeZoRepo.getGlobalWAOptInFromSharedPrefs()
            val verifiedMobileNo = weldeZoRepo.getMobileVerifiedFromSharedPrefs()
            if (lessonItem.lessonId.isNullOrEmpty() || lessonItem.mcSeriesId.isNullOrEmpty()) {
                return@launch
            }

            // API call
            val result = setUnsetRemindMeUseCase.invoke(
                lessonItem.lessonId,
                lessonItem.mcSeriesId
            )

            // Update the reminder UI flag
            if (result is RequestResult.Success) {
                updateLessonReminderFlag(
                    groupIndex = groupIndex,
                    lesson = lessonItem,
                    lessonIndex = lessonIndex,
                    reminderFlag = result.data.details.reminderFlag,
                    goalId = goalID
                )

                if (result.data.details.reminderFlag) {
                    // Unlike the group variant, which posts to showPopUp, the prompt here goes to
                    // weldeZoState wrapped in Event2.
                    weldeZoState.postValue(
                        Event2(
                            WhatsappTextTriple(
                                shouldShowPopUp = verifiedMobileNo,
                                assetName = lessonItem.lessonName,
                                directlySendText = false
                            )
                        )
                    )

                    if (!globalWAOptIn && verifiedMobileNo) {
                        updateWeldeZo(globalWAOptIn = true)
                    }
                }
            }
        }
    }

    fun getShowPopUp(): MutableLiveData<WhatsappTextTriple?> {
        return showPopUp
    }

    /**
     * Checks the deep-linked tag id with the server. A true result posts a landing bundle marked
     * with source "Deeplink" that carries the given super groups and fetchNow. A false result or
     * an Error posts null, and any other result posts nothing.
     */
    fun validateMasterclassGroupingTag(
        groupTagID: String,
        superGroups: ArrayList<SuperGroup>?,
        superGroupId: String?,
        fetchNow: Boolean
    ) {
        viewModelScope.launch {
            val result = getGroupingTagInfoUseCase.invoke(groupTagID)
            if (result is RequestResult.Success) {
                if (result.data) {
                    landingLiveData2.postValue(
                        MasterclassLandingBundle(
                            groupTagId = groupTagID,
                            superGroups = superGroups,
                            superGroupId = superGroupId,
                            fetchNow = fetchNow,
                            source = "Deeplink"
                        )
                    )
                } else {
                    landingLiveData2.postValue(null)
                }
            } else if (result is RequestResult.Error) {
                result.error.printStackTrace()
                landingLiveData2.postValue(null)
            }
        }
    }
}
