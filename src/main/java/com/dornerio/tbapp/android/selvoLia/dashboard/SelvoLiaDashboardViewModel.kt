/*
 * Loads several kinds of course dashboard and publishes each through LiveData as a RequestResult
 * that goes from Loading to Success or Error: the module dashboard and schedule filters come from
 * Rx streams, while the select dashboard, the skill-course dashboard, the next activity and module
 * registration run as coroutines in viewModelScope. The click-listener interfaces it implements
 * store the clicked bundle and set a LiveData or single event for the screen to act on. mainList
 * keeps the last fetched select or module dashboard list, so announcement edits can rebuild it.
 * skillDashboardItems and couponData together decide the price shown on course cards. Rx
 * subscriptions go into a CompositeDisposable that onCleared disposes.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.models.coupon.CouponData
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basecourse.ui.LessonModuleClickListener
import app.course.callbacks.CourseModuleListener
import app.events.Event2
import analytics.AnalyticsCallbacks
import io.reactivex.schedulers.Schedulers
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository
import com.dornerio.tbapp.repo.repositories.SelectDashboardRepo
import com.dornerio.tbapp.repo.repositories.WeldeZoRepo
import app.schedule.ScheduleItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import message.MessageState
import app.ui.ext.SingleLiveEvent

/**
 * resources is read during construction to build selvoLiaSelectDashboardRepo, so it must be usable
 * as soon as the ViewModel is created.
 */
class SelvoLiaDashboardViewModel(
    val resources: Resources,
    var repo: ModuleDownloadRepository
) : ViewModel(),
    CourseModuleListener,
    ScheduleItemClickListener,
    SelvoLiaDashboardLearningPassListener,
    LessonModuleClickListener,
    AnalyticsCallbacks {

    var onLearningPassClicked: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Success carries the ArrayList emitted by repo.getSelvoLiaDashboard, and
     * updateModuleDownloadState later reads that list back from here.
     */
    var selvoLiaDashboardItems: MutableLiveData<RequestResult<Any>> =
        MutableLiveData()

    /**
     * Created on first use; onCleared touches it, so it is created there even if no subscription
     * was ever added.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    var nextActivityData: MutableLiveData<CurrentActivityData> =
        MutableLiveData()

    /**
     * Receives whole replacement lists after an announcement is dismissed or removed, or an
     * instalment item is removed.
     */
    var onUpdateItemMLD = MutableLiveData<List<Any>>()

    val expiredLicenseExist = MutableLiveData<Boolean>()
    var taskState = MutableLiveData<MessageState>()

    /**
     * Holds the last list from initGetData, or a copy of the module dashboard list;
     * onDismissClicked passes it to the repo and replaces it with the result.
     */
    private var mainList: List<Any>? = ArrayList()

    var clickTag = MutableLiveData<String>()
    var showComingSoonToast = MutableLiveData<Boolean>()
    /**
     * Set before the coming-soon check in onModuleClicked, so it always holds the last clicked
     * module, whichever branch follows.
     */
    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
    var onSectionClicked = MutableLiveData<Boolean>()
    var sectionBundle = SelvoLiaSectionBundle()
    var onScheduleCtaClicked = MutableLiveData<Boolean>()
    /**
     * Filled only by updateModuleDownloadState; failures of that stream leave it unchanged.
     */
    var updatedModuleList = MutableLiveData<RequestResult<Any>>()
    val onGetSkillCourseDashboardMLD = MutableLiveData<RequestResult<Any>>()
    var selvoLiaScheduleFilteredItems = MutableLiveData<SelvoLiaScheduleItemViewType>()
    private val selvoLiaSelectDashboardRepo = SelectDashboardRepo(resources)
    var selvoLiaSelectDashboardData = MutableLiveData<RequestResult<Any>>()
    /**
     * Starts as null, so an observer's first delivery is null and has to be skipped.
     */
    val showPopUp = MutableLiveData<WhatsappTextTriple>(null)

    private val weldeZoRepo: WeldeZoRepo by lazy {
        WeldeZoRepo()
    }

    var registerModuleResponseMLD = MutableLiveData<RequestResult<Any>>()

    val announcementOnReadMoreClicked = MutableLiveData<Event2<AnnouncementItem>>()

    // The skill-course dashboard

    /** The store revoked the purchase (refund or cancellation): the dashboard shows a reduced list. */
    var isCourseRevoked = false

    /** A revoked purchase whose receipt is still pending. */
    var isReceipt = false

    /** Set once the scheduled-courses snackbar is set up; skill lessons wait for it. */
    var scheduledSnackBarSetup = false

    /** The course can be paid in instalments. */
    var hasEmiOptions = false
        private set

    /** The offer the student picked; the coupon screen offers its coupons. */
    var selectedOfferInfo: String? = null

    var showSelectLanguage = false
    var showDownloadLanguage = false
    var selectedLangId: String? = null

    /** A purchase the student started from the dashboard, for the screen to take to checkout. */
    val buyCourseEvent = MutableLiveData<Event2<BuyCourseDto>>()

    /** Tells the screen that the next skill lesson is ready to be shown. */
    val skillLessonEvent = SingleLiveEvent<Boolean>()

    /**
     * The last list built by updateSelvoLiaDashboardItems; a coupon change rebuilds from it, and
     * the nudge check reads it.
     */
    private var skillDashboardItems: List<Any> = ArrayList()
    private var couponData: CouponData? = null
    /**
     * Stays 0 until updateSectionId is called.
     */
    private var currentScheduleItem = 0
    private val loadingStates = HashMap<LoadingStates, Boolean>()

    /** The rows to show: the coupon's price, when one applies, goes on the course card. */
    fun updateSelvoLiaDashboardItems(items: Any?): List<Any> {
        // If couponData or its cost is null, the cards keep their prices. Otherwise each card's
        // displayPrice becomes cost.toString(), so a cost of 499 shows as "499"; the items are
        // changed in place.
        val list = SelvoLiaDashboardUtils.dashboardItems(items)
        couponData?.cost?.let { cost ->
            list.filterIsInstance<SelvoLiaCardDashboardItem>().forEach { it.displayPrice = cost.toString() }
        }
        skillDashboardItems = list
        return list
    }

    /**
     * Parses the given items again rather than reading skillDashboardItems.
     */
    fun showResumeAsScheduledCoursesCard(items: Any?): Boolean =
        SelvoLiaDashboardUtils.dashboardItems(items).any { it is SelvoLiaScheduleItemViewType }

    fun shouldShowLearningPassCard(items: Any?): Boolean =
        SelvoLiaDashboardUtils.dashboardItems(items).any { it is LearningPassViewType }

    fun onSkillLesson() {
        skillLessonEvent.value = true
    }

    /** The schedule position last picked on the schedule tab. */
    fun getCurrentScheduleItem(): Int = currentScheduleItem

    fun updateSectionId(section: Event2<Int>) {
        currentScheduleItem = section.peekContent()
    }

    fun checkHasEmiOptions(emis: List<*>?) {
        // A null list and an empty list both give false.
        hasEmiOptions = !emis.isNullOrEmpty()
    }

    fun buyCourse(buyCourseDto: BuyCourseDto) {
        buyCourseEvent.value = Event2(buyCourseDto)
    }

    /** A valid coupon's price goes on the course card; an invalid one removes the coupon. */
    fun updateCouponData(result: Pair<Boolean, CouponData?>) {
        // first is the validity flag: (true, c) keeps c, while (false, anything) drops the coupon;
        // the stored list is then run through the price update again.
        couponData = if (result.first) result.second else null
        updateSelvoLiaDashboardItems(skillDashboardItems)
    }

    fun updateCouponData(action: String, clear: Boolean) {
        // Both conditions must hold; any other action, or clear = false, leaves the coupon in
        // place.
        if (action == CLEAR && clear) couponData = null
    }

    fun updateLoadingStatestoFalse(state: LoadingStates) {
        loadingStates[state] = false
    }

    /** The nudge is added once, after the first fetched items. */
    fun isShowSelvoLiaCardNudge(): Boolean = skillDashboardItems.none { it is SelvoLiaNudgeDashboardItem }

    /** An exclusive offer is due once the student has picked an offer. */
    fun shouldShowExclusiveOfferPopup(): Boolean = selectedOfferInfo != null

    private fun onGetUpdatedModuleListSuccess(list: Any) {
        updatedModuleList.value = RequestResult.Success(list)
    }

    private fun onSelvoLiaDashboardError(e: Throwable) {
        selvoLiaDashboardItems.value = RequestResult.Error(e)
    }

    private fun onSelvoLiaDashboardSuccess(list: ArrayList<Any>) {
        selvoLiaDashboardItems.value = RequestResult.Success(list)
        // toMutableList copies the list, so later edits to mainList do not reach the list held by
        // the Success value.
        mainList = list.toMutableList()
    }

    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main thread, so setting value directly is allowed; a
                // failure is only printed and the previous value stays.
                nextActivityData.value = repo.getNextActivityData(courseId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getDashboardForSkillCourses(courseId: String) {
        viewModelScope.launch {
            try {
                onGetSkillCourseDashboardMLD.value = RequestResult.Loading("loading")
                // A result that is not a List throws ClassCastException here, which the catch
                // publishes as Error.
                val data = repo.getSkillCoursesDashboard(courseId, null) as List<*>
                onGetSkillCourseDashboardMLD.value = RequestResult.Success(data)
            } catch (e: Exception) {
                onGetSkillCourseDashboardMLD.value = RequestResult.Error(e)
            }
        }
    }

    fun doesExpiredLicenseExist() {
        expiredLicenseExist.value = repo.doesExpiredLicenseExist
    }

    private fun onSelvoLiaFilteredSchedule(items: SelvoLiaScheduleItemViewType) {
        // taskState is set at once, while postValue queues the items, so observers can see
        // "loaded" before the filtered items arrive.
        taskState.value = MessageState("loaded")
        selvoLiaScheduleFilteredItems.postValue(items)
    }

    private fun updateList(list: List<Any>?) {
        // A null list becomes an empty one, so observers never receive null.
        onUpdateItemMLD.value = list ?: ArrayList()
    }

    private fun updateWeldeZo(optedIn: Boolean) {
        viewModelScope.launch {
            // Started without waiting and its result is not read; postRegisterModule calls this
            // after it has published the popup state.
            weldeZoRepo.updateWeldeZo(optedIn)
        }
    }

    fun initGetData(
        classId: String,
        className: String,
        isOngoing: Boolean,
        classFrom: String,
        isLayoutChangeEnabledForChaptering: Boolean,
        isLayoutChangeEnabledForRecorded: Boolean,
        showDemo: Boolean = false,
        hasOneOnOneService: Boolean = false
    ) {
        viewModelScope.launch {
            try {
                // Loading is published before either fetch starts.
                selvoLiaSelectDashboardData.value = RequestResult.Loading("")
                var data: List<Any> = ArrayList()
                // The chaptering, recorded-layout and one-on-one flags reach only the ongoing
                // fetch; classFrom reaches only the upcoming fetch.
                if (isOngoing) {
                    data = selvoLiaSelectDashboardRepo.fetchOngoingDashboard(
                        classId, className, isLayoutChangeEnabledForChaptering,
                        isLayoutChangeEnabledForRecorded, showDemo, hasOneOnOneService
                    )
                } else {
                    data = selvoLiaSelectDashboardRepo.fetchUpcomingDashboard(
                        classId,
                        className,
                        classFrom,
                        showDemo
                    )
                }

                selvoLiaSelectDashboardData.value = RequestResult.Success(data)
                // mainList is replaced only after a successful fetch; on error it keeps its
                // previous list.
                mainList = data
            } catch (e: Exception) {
                e.printStackTrace()
                selvoLiaSelectDashboardData.value = RequestResult.Error(e)
            }
        }
    }

    fun getFilteredSchedule(
        courseId: String,
        filterId: String
    ) {
        // If the repo returns null, nothing is subscribed. Null items are skipped, and errors are
        // swallowed, so taskState does not change on failure.
        repo.getSelvoLiaFilteredSchedule(
            courseId,
            filterId
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    if (it != null)
                        onSelvoLiaFilteredSchedule(it)
                },
                { }
            )?.let { disposables.add(it) }
    }

    fun getNewfilters(
        filterId: String
    ): java.util.ArrayList<SubjectFilterItemViewType> =
        repo.getUpdatedFilters(
            filterId
        )

    fun getSelvoLiaDashboard(
        courseId: String,
        courseName: String,
        isLayoutChangeEnabledForChaptering: Boolean,
        courseMetadata: CourseAccessResponse?
    ) {
        // Set synchronously before subscribing, so observers see Loading at once.
        selvoLiaDashboardItems.value = RequestResult.Loading("")

        disposables.add(
            repo.getSelvoLiaDashboard(
                courseId,
                courseName,
                isLayoutChangeEnabledForChaptering,
                courseMetadata
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        onSelvoLiaDashboardSuccess(list)
                    },
                    { e ->
                        onSelvoLiaDashboardError(e)
                    }
                )
        )
    }

    override fun onSectionClicked(
        selvoLiaSectionBundle: SelvoLiaSectionBundle,
        lessonPosition: Int
    ) {
        // The bundle is stored before the flag fires, so an observer reading sectionBundle gets
        // the new one.
        sectionBundle = selvoLiaSectionBundle
        onSectionClicked.value = true
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        // A coming-soon module shows the toast and leaves clickTag unchanged.
        if (selvoLiaDashboardModuleBundle.isComingSoon) {
            showComingSoonToast.value = (true)
        } else {
            clickTag.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    override fun onViewMoreItemViewTypeClicked() {}

    override fun onScheduleCtaClicked() {
        onScheduleCtaClicked.value = (true)
    }

    fun updateModuleDownloadState() {
        // Runs only while the dashboard is in the Success state; Loading, Error or no value does
        // nothing. The data is cast to ArrayList<Any>, which is the type
        // onSelvoLiaDashboardSuccess stores.
        if (selvoLiaDashboardItems.value is RequestResult.Success) {
            repo.updateModuleDownloadState((selvoLiaDashboardItems.value as RequestResult.Success<*>).data as ArrayList<Any>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        onGetUpdatedModuleListSuccess(list)
                    },
                    { }
                ).let { disposables.add(it) }
        }
    }

    fun removeAnnouncement(id: String, fromSelectDashboard: Boolean) {
        // true uses the select-dashboard repo, and a result that is not an ArrayList becomes an
        // empty list; false uses the module repo.
        if (fromSelectDashboard) {
            val list = selvoLiaSelectDashboardRepo.refreshAnnouncements(id)
            onUpdateItemMLD.value = (list as? java.util.ArrayList<Any>) ?: java.util.ArrayList()
        } else {
            onUpdateItemMLD.value = repo.removeAnnouncement(id)
        }
    }

    fun removeEmiElement(id: String, fromSelectDashboard: Boolean) {
        // Unlike removeAnnouncement, false routes to the select-dashboard repo and true to the
        // module repo.
        if (!fromSelectDashboard) {
            val list = selvoLiaSelectDashboardRepo.removeInstalmentItems(id)
            onUpdateItemMLD.value = (list as? java.util.ArrayList<Any>) ?: java.util.ArrayList()
        } else {
            onUpdateItemMLD.value = repo.removeEmiElement(id)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the subscriptions added to disposables.
        disposables.dispose()
    }

    override fun onDismissClicked(announcementItem: AnnouncementItem) {
        viewModelScope.launch {
            // The repo returns the new list, which replaces mainList; a copy of it is then
            // emitted, so observers and mainList do not share one list.
            mainList = selvoLiaSelectDashboardRepo.insertAnnouncementItem(
                announcementItem = announcementItem,
                currentList = mainList
            )
            updateList(mainList?.toMutableList())
        }
    }

    override fun onLearningPassClickListener() {
        onLearningPassClicked.value = true
    }

    fun postRegisterModule(registerModuleBody: RegisterModuleBody, moduleName: String?) {
        viewModelScope.launch {
            try {
                registerModuleResponseMLD.value = RequestResult.Loading("Registering...")
                // The three preference values are read before the network call, so the popup
                // decision uses the values from before registration.
                val weldeZo = weldeZoRepo.getGlobalWAOptInFromSharedPrefs()
                val shouldShowWAPopUp = weldeZoRepo.getMasterclassWAPopUpStatusFromSharedPrefs()
                val mobileVerified = weldeZoRepo.getMobileVerifiedFromSharedPrefs()

                val response = CourseRepo().registerModule(
                    registerModuleBody = registerModuleBody
                )

                if (response.success) {
                    // Worked cases as (shouldShowWAPopUp, weldeZo, mobileVerified). (true, false,
                    // true) gives (true, name, false) and opts the student in. (false, false,
                    // true) gives (false, name, true) and also opts in. Any case with
                    // mobileVerified false gives (false, name, false) and does not opt in.
                    val showWhatsappPopup = shouldShowWAPopUp && !weldeZo && mobileVerified
                    // postValue queues the popup, so it can reach observers after the Success
                    // below.
                    showPopUp.postValue(
                        WhatsappTextTriple(
                            showWhatsappPopup,
                            moduleName,
                            (!shouldShowWAPopUp || weldeZo) && mobileVerified
                        )
                    )

                    if (!weldeZo && mobileVerified) updateWeldeZo(true)
                }

                // moduleId is set whether or not registration succeeded, before the result is
                // published.
                response.moduleId = registerModuleBody.mid
                registerModuleResponseMLD.value = RequestResult.Success(response)
            } catch (e: Exception) {
                // An exception from the preference reads or the network call ends here; in that
                // case no popup is posted.
                registerModuleResponseMLD.value = RequestResult.Error(e)
            }
        }
    }

    override fun onReadMoreClicked(announcementItem: AnnouncementItem) {
        announcementOnReadMoreClicked.value = Event2(announcementItem)
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        // No Implementation needed
    }
}

/** The coupon action that removes the applied coupon. */
const val CLEAR = "clear"
