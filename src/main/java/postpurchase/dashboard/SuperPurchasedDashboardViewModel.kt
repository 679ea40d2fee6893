/*
 * Backs the post-purchase dashboard screen: one view model is the callback target for the card
 * interfaces it implements, and turns card events into LiveData, SingleLiveEvent or StateFlow
 * values that the screen observes. loadDashboard fetches the row list for a goal, keeps it in
 * items and remembers goalId, which the seen-tracking and leaderboard paging calls then reuse.
 * Later card actions, such as dismissing an announcement, trimming the leaderboard or opening a
 * rating prompt, change that list through the repository and re-emit it through resultLive.
 * Reminder taps post to the repository and may also send the WhatsApp opt-in, and two
 * CountDownTimers feed the leaderboard and renewal texts until onCleared cancels them.
 */
package postpurchase.dashboard

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.LessonEventBuilder
import app.course.callbacks.CourseModuleListener
import app.network.api.MasterclassListener
import app.obredex.landing2.SuperPurchasedDashboardRepo
import app.ui.util.CommonUtils
import weldafen.AnalyticsCallbacks
import weldafen.CountDownTimerViewModel
import weldafen.LessonsService
import weldafen.ComponentCallbacks
import app.events.Event
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.DashboardStickyComponentData
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.WeldeZoRepo
import app.analytics.events.LessonEvent
import consumable.ConsumableEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ui.ext.SingleLiveEvent
import components.ComponentListener
import app.studystreak.StudyStreakActions
import base.BaseViewModel
import java.util.concurrent.TimeUnit
import listener.GoalRenewalClickListener
import leaderboard.WeeklyLeaderboardViewModel

/**
 * The default argument builds its own repository when none is passed in.
 */
class SuperPurchasedDashboardViewModel(
    val repo: SuperPurchasedDashboardRepo = SuperPurchasedDashboardRepo()
) : BaseViewModel(), CourseModuleListener, AnalyticsCallbacks, MasterclassListener, LessonsService,
    ComponentListener, ComponentCallbacks, CountDownTimerViewModel, GoalRenewalClickListener, StudyStreakActions,
    WeeklyLeaderboardViewModel {

    /**
     * Rows of the last successful dashboard load; they keep their earlier value when a load fails
     * and are replaced by the repository's result when an announcement is dismissed.
     */
    private var items: MutableList<Any>? = mutableListOf()
    /**
     * Carries Loading, then either Success with the row list or Error; each change to the list
     * reaches the screen through this value.
     */
    val resultLive: MutableLiveData<RequestResult<Any>> by lazy { MutableLiveData<RequestResult<Any>>() }

    /**
     * Set at the start of each loadDashboard call, before the fetch, so seen-tracking and
     * leaderboard paging use this goal even if the fetch fails; empty until then.
     */
    var goalId = ""
        private set

    val moduleClickTag: SingleLiveEvent<String> = SingleLiveEvent()

    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
        private set

    private val comingSoonPopUp = MutableLiveData<Boolean>()

    private val rescheduleInfo = MutableLiveData<String>()

    val scrollToAnalyticsEvent = SingleLiveEvent<Boolean>()

    // Scroll state tracking
    private val scrollStateLive = MutableStateFlow(false)
    override val scrollStateReadOnly: StateFlow<Boolean> = scrollStateLive
    /**
     * True only at full progress: 0.99 leaves the flag false, while 1.0 or more sets it true;
     * loadDashboard sets it back to false.
     */
    override fun onScrollProgress(progress: Float) {
        val reachedEnd = progress >= 1f
        scrollStateLive.value = reachedEnd
    }

    val showLeaderboardLive = SingleLiveEvent<Boolean>()

    val weldeZoState = SingleLiveEvent<Boolean>()

    override fun setWeldeZoState(status: Boolean) {
        weldeZoState.value = status
    }

    val quickNavComponent: SingleLiveEvent<QuickNavUIComponent> = SingleLiveEvent()
    override fun setQuickNavComponent(quickNavUIComponent: QuickNavUIComponent) {
        quickNavComponent.value = quickNavUIComponent
    }

    val dashboardStickyComponent: MutableLiveData<DashboardStickyComponentData> =
        MutableLiveData()

    /**
     * Replaced on each successful load and may be set to null.
     */
    val continueModuleLive: MutableLiveData<Any?> = MutableLiveData()


    private val lessonReminderLive = MutableLiveData<Event<RequestResult<Lesson>>>()
    val lessonReminderLiveData: LiveData<Event<RequestResult<Lesson>>>
        get() = lessonReminderLive

    /**
     * Missing series, lesson or name values are sent as NA and the description is always blank;
     * the target title comes only from the first target, and only when it is non-empty. The
     * reminder status reads the lesson's current flag, so it reflects whatever setReminder last
     * stored.
     */
    private fun buildReminderEvent(lesson: Lesson): LessonEventBuilder {
        val builder = LessonEventBuilder().apply {
            setMcSeriesId(lesson.mcSeriesId ?: "NA")
            setMcSeriesName(lesson.mcSeriesName ?: "NA")
            setLessonId(lesson._id ?: "NA")
            setLessonName(lesson.properties.name ?: "NA")
            setLessonDescription("")
            setReminderStatus(if (lesson.reminderFlag) "Reminder set" else "Reminder reset")
            lesson.properties.targets?.let {
                if (it.isNotEmpty()) {
                    val targetTitle = it[0].title
                    if (targetTitle != null && targetTitle.isNotEmpty()) {
                        setTargetTitle(targetTitle)
                    }
                }
            }
        }
        return builder
    }

    /**
     * Flow: Loading, then the preference reads, then the repository post, then Success carrying
     * the lesson with the server's flag, or Error if the post throws.
     */
    private fun setReminder(lesson: Lesson) {
        viewModelScope.launch {
            lessonReminderLive.postValue(Event(RequestResult.Loading(null)))
            val isWeldeZoDone = weldeZoRepo.getGlobalWAOptInFromSharedPrefs()
            val isWhatsappPopUpEnabled =
                weldeZoRepo.getMasterclassWAPopUpStatusFromSharedPrefs()
            val isMobileVerified = weldeZoRepo.getMobileVerifiedFromSharedPrefs()
            val params = CommonUtils.Helpers.buildMasterclassParams(
                lesson._id,
                lesson.mcSeriesId
            )
            val postParam = CommonUtils.Helpers.toRequestBody(params)
            try {
                val resp = repo.postRemindMe(postParam)
                var updatedFlag = false
                if (resp != null) {
                    if (resp.success) {
                        updatedFlag = resp.details.reminderFlag
                        // Both values use the flag from before the toggle, so false means a
                        // reminder is being set. Example: pop-up enabled, not opted in, verified
                        // and flag false gives a shown pop-up with the button disabled; with the
                        // pop-up disabled, the same user gets no pop-up but an enabled button.
                        val shouldShowPopUp =
                            isWhatsappPopUpEnabled && !lesson.reminderFlag && !isWeldeZoDone && isMobileVerified
                        val shouldEnableWhatsappButton =
                            (!isWhatsappPopUpEnabled || isWeldeZoDone) && (!lesson.reminderFlag && isMobileVerified)
                        showPopUp.postValue(
                            WhatsappTextTriple(
                                shouldShowPopUp,
                                lesson.properties.name,
                                shouldEnableWhatsappButton
                            )
                        )
                        // The opt-in is sent whenever a verified user who has not opted in sets a
                        // reminder, whether or not the pop-up was shown.
                        if (!isWeldeZoDone && !lesson.reminderFlag && isMobileVerified) {
                            updateWeldeZo(true)
                        }
                    } else {
                        updatedFlag = false
                    }
                }
                // A null response and a response with success false both leave the lesson's flag
                // false.
                lesson.reminderFlag = updatedFlag
                lessonReminderLive.postValue(Event(RequestResult.Success(lesson)))
            } catch (e: Exception) {
                lessonReminderLive.postValue(Event(RequestResult.Error(e)))
            }
        }
    }

    private fun updateList(list: List<Any>?) {
        // A null list is emitted as an empty one, so observers of a Success never receive null.
        resultLive.value = RequestResult.Success(list ?: mutableListOf())
    }

    /* Start WhatsApp */
    private val weldeZoRepo by lazy { WeldeZoRepo() }
    /**
     * Starts as null, so no pop-up data exists until a reminder response arrives.
     */
    val showPopUp = MutableLiveData<WhatsappTextTriple?>(null)

    /**
     * Fire-and-forget: the result of the opt-in update is neither observed nor retried.
     */
    private fun updateWeldeZo(whatsappConsent: Boolean) {
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(whatsappConsent)
        }
    }

    /* End WhatsApp */

    val announcementOnReadMoreClicked = MutableLiveData<ConsumableEvent<AnnouncementItem>>()
    override val npsStartParams = SingleLiveEvent<NPSStartParams>()
    override var isComponentSeen: Boolean = false

    /**
     * Call this before any leaderboard or seen-tracking call, since those read goalId.
     */
    fun loadDashboard(request: SuperRequestBundle) {
        goalId = request.goalId
        resultLive.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val responseData = repo.fetchDashboardData(request)
                items = responseData.list.toMutableList()
                resultLive.value = RequestResult.Success(items ?: mutableListOf())
                // Params are published only when the response has them, so an earlier value stays
                // until reset clears it.
                responseData.npsStartParams?.let {
                    npsStartParams.value = it
                }
                continueModuleLive.value = responseData.continueModuleData
                dashboardStickyComponent.value = responseData.liveClassData
                // Both flags go back to false on each successful load, so a new list starts with
                // leaderboard paging allowed and the scroll end not reached.
                noLeaderboardUsersLive.value = false
                scrollStateLive.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure, items keeps its earlier rows, which saveItems and the index getters
                // still use.
                resultLive.value = RequestResult.Error(e)
            }
        }
    }

    val analyticsEventLive = SingleLiveEvent<Boolean>()
    fun markAnalyticsEvent() {
        analyticsEventLive.postValue(true)
    }

    /**
     * A null lesson is ignored; otherwise the event carries the same fields as a reminder event.
     */
    fun trackLessonClick(context: Context, lesson: Lesson?) {
        if (lesson == null) return
        val builder = buildReminderEvent(lesson)
        Analytics.track(LessonEvent(builder), context)
    }

    override fun trackComponentSeen(type: String) {
        // The flag is set before the request, so repeat calls post nothing, even while the request
        // runs or after it fails; the seen call goes out once unless isComponentSeen is reset from
        // outside.
        if (isComponentSeen) return
        isComponentSeen = true
        viewModelScope.launch {
            try {
                repo.postSeen(type, goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //Leaderboard

    override fun saveItems() {
        // Stores the list in the repository, then re-emits it as a Success so the screen redraws.
        repo.saveDashboardItems(items)
        updateList(items)
    }

    // Position of the last class analysis item in the list
    fun getClassAnalysisIndex(): Int {
        // Finds the last class analysis row, then its position: [header, analysis, footer] gives
        // 1. With no such row the result is -1, and it is 0 only when items is null.
        return items?.indexOf(items?.lastOrNull { it is ClassAnalysisRankAndScoreData }) ?: 0
    }

    // Position of the last weekly leaderboard item in the list
    fun getWeeklyLeaderboardIndex(): Int {
        // Same lookup as above for the weekly leaderboard row.
        return items?.indexOf(items?.lastOrNull { it is WeeklyLeaderboardUiData }) ?: 0
    }

    override fun showLeaderboard() {
        showLeaderboardLive.value = true
    }

    //API call for leaderboard users
    override fun loadNextLeaderboardUsers() {
        // Uses the goalId from the last loadDashboard. An empty or null page sets the offset to -1
        // and raises the no-users flag; otherwise the page is published for the card to append.
        viewModelScope.launch {
            val responseList = repo.fetchNextLeaderboardUsers(SuperRequestBundle(goalId))
            if (responseList.isNullOrEmpty()) {
                repo.setLeaderboardOffset(-1)
                noLeaderboardUsersLive.value = true
            } else {
                leaderboardUsersLive.value = responseList
            }
        }
    }

    // Leaderboard timer
    lateinit var leaderboardTimer: CountDownTimer
    /**
     * Allows a single start, and tells onCleared whether the lateinit timer exists, since reading
     * it before assignment would throw.
     */
    private var leaderboardTimerStarted = false
    private var leaderboardEndTime = 0L
    override fun startLeaderboardTimer(endTime: Long) {
        if (!leaderboardTimerStarted) {
            leaderboardTimerStarted = true
            leaderboardEndTime = endTime
            // endTime is passed as millisInFuture, so it is counted as a duration from now, with a
            // tick each second.
            leaderboardTimer = object : CountDownTimer(endTime, 1000) {

                override fun onFinish() {
                    // When the countdown ends, the text becomes the repository's label instead of
                    // a time.
                    leaderboardTimerTextLive.value = repo.getLeaderboardSoonLabel()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Hours are not wrapped; minutes and seconds are taken modulo an hour and a
                    // minute. Example: 3,723,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3,723 %
                    // 60 = 3 seconds, shown as 01:02:03.
                    val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                    val text = String.format(
                        "Leaderboard will be available in %02d:%02d:%02d",
                        hours, minutes % TimeUnit.HOURS.toMinutes(1),
                        seconds % TimeUnit.MINUTES.toSeconds(1)
                    )
                    leaderboardTimerTextLive.value = text
                }
            }.start()
        }
    }

    // If there are no leaderboard users available
    private val noLeaderboardUsersLive = MutableStateFlow(false)
    /**
     * Raised when a page request comes back empty, and cleared by loadDashboard and
     * onViewLessClicked.
     */
    override val noLeaderboardUsersReadOnly: StateFlow<Boolean> = noLeaderboardUsersLive

    // To get the timer text for leaderboard
    private val leaderboardTimerTextLive = MutableStateFlow("")
    /**
     * Empty until the first tick.
     */
    override val leaderboardTimerTextReadOnly: StateFlow<String> = leaderboardTimerTextLive

    // To get the leaderboard User Objects
    private val leaderboardUsersLive = MutableStateFlow(arrayListOf<LeaderboardUiData>())
    /**
     * Holds only the latest page, not all rows, and is emptied once the card consumes it.
     */
    override val leaderboardUsersReadOnly: StateFlow<ArrayList<LeaderboardUiData>> = leaderboardUsersLive

    // The weekly leaderboard card's names for the members above
    override val textTextLive: StateFlow<String> get() = leaderboardTimerTextReadOnly
    /**
     * These three expose the same flows under the names the weekly leaderboard interface uses;
     * isLeaderboardAvailable is the no-users flag itself.
     */
    override val nextPageLeaders: StateFlow<ArrayList<LeaderboardUiData>> get() = leaderboardUsersReadOnly
    override val isLeaderboardAvailable: StateFlow<Boolean> get() = noLeaderboardUsersReadOnly
    /**
     * Sends the same paging request as loadNextLeaderboardUsers.
     */
    override fun loadMoreLeaders() = loadNextLeaderboardUsers()

    // The card has appended the page to its rows: the list the repository keeps has them too.
    override fun onNextPageLeadersConsumed() {
        // Emptying the page first keeps a card that collects again from appending it a second
        // time; the list is then saved without re-emitting resultLive.
        leaderboardUsersLive.value = arrayListOf()
        repo.saveDashboardItems(items)
    }

    // Back to the first page's rows, with "view more" again, and the list back at the card's top.
    override fun onViewLessClicked(leaders: ArrayList<LeaderboardUiData>) {
        // The repository trims the rows, clearing the no-users flag lets paging start again, and
        // saveItems re-emits the list; weldeZoState then receives false.
        repo.trimLeaderboardToFirstPage(leaders)
        noLeaderboardUsersLive.value = false
        saveItems()
        setWeldeZoState(false)
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        // The bundle is stored before the branch, so it is kept whatever the outcome. Coming soon
        // takes priority over reschedule info, and the click tag is emitted only when neither
        // applies.
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        if (selvoLiaDashboardModuleBundle.isComingSoon)
            comingSoonPopUp.value = true
        else if (selvoLiaDashboardModuleBundle.rescheduleInfo != "")
            rescheduleInfo.value = selvoLiaDashboardModuleBundle.rescheduleInfo
        else {
            moduleClickTag.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    override fun onRatingClickedAction(startParams: NPSStartParams) {
        // The list is saved and re-emitted before the prompt parameters are posted.
        saveItems()
        viewModelScope.launch {
            npsStartParams.postValue(startParams)
        }
    }

    override fun onDismissClicked(announcementItem: AnnouncementItem) {
        viewModelScope.launch {
            // The repository's result replaces items, and a copy of it is emitted, so the observer
            // gets a new list instance.
            items = repo.dismissAnnouncement(announcementItem, items)
            updateList(items?.toMutableList())
        }
    }

    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }

    override fun onScheduleCtaClicked() {
        // Not handled on this dashboard.
    }

    override fun onViewMoreItemViewTypeClicked() {
        // Not handled on this dashboard.
    }

    override fun onSuperGroupSelected(
        item: MCSuperGroup,
        position: Int
    ) {
        // Not handled on this dashboard.
    }

    override fun onReadMoreClicked(announcementItem: AnnouncementItem) {
        announcementOnReadMoreClicked.value = ConsumableEvent(announcementItem)
    }

    override fun scrollToAnalytics() {
        scrollToAnalyticsEvent.value = true
    }

    // Goal renewal card: a tap on renew is handed to the screen, which opens the plans.
    val goalRenewalLive = SingleLiveEvent<GoalRenewalUIState>()

    override fun onRenewClicked(item: GoalRenewalUIState) {
        goalRenewalLive.value = item
    }

    private val renewalTimerTextLive = MutableStateFlow("")
    override fun timerText(): StateFlow<String> = renewalTimerTextLive

    private var renewalTimer: CountDownTimer? = null
    override fun startTimer(timeDifference: Long, expiryStatus: String) {
        // The card calls this on each composition; only the first call starts the countdown.
        if (renewalTimer != null) return
        // Later calls are ignored even when they pass other values, so the expiryStatus from the
        // first call is the text shown at the end. Example: 90,061,000 ms ticks as 25:01:01, since
        // hours are not wrapped at 24.
        renewalTimer = object : CountDownTimer(timeDifference, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                renewalTimerTextLive.value = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }

            override fun onFinish() {
                renewalTimerTextLive.value = expiryStatus
            }
        }.start()
    }

    /**
     * The view model belongs to the activity, so a dashboard that goes away clears its rating
     * prompt: the next dashboard on this activity starts without one.
     */
    fun reset() {
        // Only the rating prompt is cleared; items, goalId and both timers are kept.
        npsStartParams.value = null
    }

    override fun onCleared() {
        // Both timers are cancelled so that no tick writes to a flow after the view model is
        // cleared; the flag avoids touching a leaderboard timer that was never created.
        if (leaderboardTimerStarted) leaderboardTimer.cancel()
        renewalTimer?.cancel()
        super.onCleared()
    }

}
