/*
 * Backs a goal landing screen whose content comes as one of two page responses: a landing page
 * response and an overview response. Component sequences are read from AppPrefs when the cached
 * list is non-empty and was stored for the same goal id; otherwise they are fetched from the
 * repository. Page data is then loaded into whichever response field applies, and each full load
 * clears the other field. getGoalId, getGoalTitle, the lead posts and the tag filters all read
 * from that surviving response, so most calls assume a page has loaded first. UI taps, feedback
 * answers, course-language changes and analytics pass through here and come out as LiveData or
 * StateFlow updates for the screen's observers.
 */
package com.dornerio.tbapp.base_tb_super.landingScreen

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AddressHolder
import app.analytics.events.CoachingEventAttributes
import app.analytics.events.CoachingPageTextState
import app.analytics.events.DisplayInfo
import app.analytics.events.GoalTrackEvent
import app.analytics.events.GoalVisitedEventAttributes
import app.analytics.events.HintTextState
import app.analytics.events.UnenrolledClickAttributes
import app.events.Event2
import app.prefs.AppPrefs
import app.prefs.ComponentStateHelper
import app.prefs.CourseLanguageCache
import app.zaltetia.BaseObreDexModule
import app.zaltetia.GoalEnrollmentException
import app.obredex.landing2.SuperCommonRepo
import app.obredex.landing2.ObreDexLandingRepo
import app.ui.ext.SingleLiveEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaLiveClassClickedEventAttributes
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.galveVan.response.Subject
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormData
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel
import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.VideoClickedBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.network.RequestResult
import app.analytics.events.CouponAnalyticsEvent
import en.GoalVisitedEvent
import en.CaltaZaVisitedEvent
import en.SuperPageCourseEvent
import en.UnenrolledEvent
import analytics.AnalyticsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import testseries.TestSeriesSummary
import app.obredex.landing.GoalPracticeParams
import download3.DateFormatter
import app.obredex.landing2.selectedGoalIdFetch
import repo.componentviewed.ComponentViewedRepo
import java.util.concurrent.TimeUnit
import app.goals.GoalSelectionListener
import app.goals.GoalTitleHelper

/**
 * Implements GoalSelectionListener, whose two expiry callbacks near the end wrap their models in
 * Event2 before publishing them.
 */
class ObreDexLandingSharedViewModel : ViewModel(), GoalSelectionListener {

    /**
     * Serves page data, the tag filters, feedback posts and the lead APIs. apiService covers
     * join-goal leads, the sale banner, the selected goal and coupons.
     */
    private val repository = ObreDexLandingRepo()
    val apiService = SuperCommonRepo()
    var savedGoalId: String = ""
    var savedGoalTitle: String = ""
    private var savedCategory: String = ""
    var masterclassSeries: MasterclassSeries? = null
        private set
    var masterclassFlag: Boolean = false
        private set
    var aboutTheGoal : AboutTheGoalItem? = null
        private set
    var talsaLiaState: TalsaLiaStateData? = null
        private set
    private var testSeries: TestSeries? = null
    private var testSeriesFlag: Boolean = false
    /**
     * After fetchPageData this holds the page and overviewResponse is null. After loadSequence or
     * getGoalOverviewData the reverse holds. Readers prefer this field when both happen to be set.
     */
    private var landingResponse: SyriLinResponse? = null
    private var overviewResponse : SyriLinOverviewResponse? = null
    private var selectedGoalId : String? = null
    /**
     * Set to true by refreshFeedbackForms and back to false after every fresh fetch of either
     * response. A cached overview reuse leaves it unchanged.
     */
    var isOverviewLoaded = false
        private set
    /**
     * The initializer writes the backing field directly, so refreshStateFlow is not touched until
     * the first real assignment. Both start at false anyway. The value is passed as the refresh
     * flag to the overview data fetch.
     */
    var isRefreshNeeded = false
        set(value) {
            field = value
            refreshStateFlow.value = value
        }

    /** isRefreshNeeded as a flow: the landing's course header recomposes when it changes. */
    val refreshStateFlow = MutableStateFlow(false)

    /** The subject (tag) chosen on the landing's courses section. */
    var subject: String = ""
    /**
     * Holds a placeholder until setCourseLanguage or fetchPageData replaces it. loadCourseLanguage
     * falls back to the same placeholder text.
     */
    var dalteViaLanguage: DalteViaLanguage = DalteViaLanguage(
        language = "Course Language"
    )
    /**
     * Ids of feedback questions the user has answered, added by postFeedbackOption. The prune
     * helpers and getFeedbackFormData drop these questions from the forms. The list is cleared
     * whenever a response is freshly fetched, so a new form starts complete.
     */
    private val answeredQuestionIds = ArrayList<String>()

    val emptyStateLiveData = MutableLiveData<Boolean>()
    /**
     * Goes Loading, then Success with the v1 component list or Error. On an empty list it stays at
     * Loading while emptyStateLiveData turns true.
     */
    val v1SequenceResultLiveData = MutableLiveData<RequestResult<Any>>()
    val zalteTiaEventLiveData = MutableLiveData<CoachingPageTextState>()
    val coachingEventLiveData = MutableLiveData<CoachingEventAttributes>()
    val joinGoalLiveData = MutableLiveData<HintTextState>()
    val goalStatusLiveData: MutableLiveData<String?> = MutableLiveData(null)
    val retryResultLiveData = MutableLiveData<RequestResult<Any>>()
    val curriculumDownloadLiveData: MutableLiveData<Event2<SuperCurriculumItem>> = MutableLiveData()
    val curriculumItemLiveData = MutableLiveData<SuperCurriculumItem>()
    val testSeriesLoadedLiveData = MutableLiveData<Boolean>()
    val componentClickLiveData = MutableLiveData<ComponentClickedData>()
    val couponCodeLiveData = MutableLiveData<String>()
    val partnersClickLiveData = MutableLiveData<ComponentClickedData?>(null)
    val screenTypeLiveData = MutableLiveData<String>()
    val landingResponseLiveData = MutableLiveData<SyriLinResponse>()
    val landingResponseRefreshLiveData = MutableLiveData<SyriLinResponse>()
    val gIdClickLiveData = MutableLiveData<ComponentClickedData>()
    val educatorLiveData = SingleLiveEvent<Pair<String, String>>()
    val masterclassLiveData = MutableLiveData<Boolean>()
    val aboutTheGoalLiveData = MutableLiveData<Boolean>()
    val purchaseStateLiveData = MutableLiveData<Boolean>(false)
    /**
     * Filled by onSubExpiryLoaded, while subExpiryEventLiveData is filled by onGoalExpiryLoaded.
     * Each model is wrapped in a fresh Event2.
     */
    val subExpiryLiveData = MutableLiveData<Event2<GoalSubExpiryDataModel>>()
    val subExpiryEventLiveData = MutableLiveData<Event2<GoalSubExpiryDataModel>>()
    /**
     * Written only by postSubjectSelected. Outside code sees it through the read-only
     * subjectLiveData.
     */
    private val subjectMutableLiveData = MutableLiveData<GoalTrackEvent>()
    val subjectLiveData: LiveData<GoalTrackEvent>
        get() = subjectMutableLiveData
    val videoClickLiveData = MutableLiveData<VideoClickedBundle>()
    /**
     * Replaced wholesale by updateTagStats. The practice flow below is driven by the
     * updatePracticeTagStats overloads and by onTagSelected.
     */
    private val tagStatsState = MutableStateFlow<List<TagStats>>(emptyList())
    val tagStatsFlow: StateFlow<List<TagStats>> = tagStatsState
    private val practiceTagStatsState = MutableStateFlow<List<TagStats>>(emptyList())
    val practiceTagStatsFlow: StateFlow<List<TagStats>> = practiceTagStatsState

    /**
     * Shared by the v2 and v3 sequence loaders, so an observer cannot tell which sequence a
     * Success carries. overviewDataLiveData carries the overview response itself.
     */
    val overviewSequenceLiveData = MutableLiveData<RequestResult<Any>>()
    val overviewDataLiveData = MutableLiveData<RequestResult<Any>>()
    val isGoalEnrolledLiveData = MutableLiveData<Boolean>(false)

    val bestCouponLiveData = MutableLiveData<Coupon>()
    val selectedGoalLiveData = MutableLiveData<String>()
    val goalIdEventLiveData = SingleLiveEvent<String>()
    val courseLanguageResultLiveData = MutableLiveData<RequestResult<Any>>()
    val courseLanguageOverviewLiveData = MutableLiveData<RequestResult<Any>>()
    val courseLanguageLiveData = MutableLiveData<Pair<DalteViaLanguage,String>>()
    val goalTitleEventLiveData = SingleLiveEvent<String>()
    val targetCoveredLiveData = SingleLiveEvent<List<TargetCovered>>()
    val goalIdValidationLiveData: MutableLiveData<String> = MutableLiveData()
    private val pageVisitRepository = AnalyticsRepository(ComponentViewedRepo())
    val currPdfLiveData: MutableLiveData<CurrPdf> = MutableLiveData()
    val currPdfListLiveData: MutableLiveData<List<CurrPdf>> = MutableLiveData()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val selectedOptionLiveData = MutableLiveData<String>()
    val overviewLiveData = MutableLiveData<Any>()
    val timerLiveData = MutableLiveData<Event2<Boolean>>()

    companion object

    /**
     * Fire-and-forget. Any exception is discarded without logging, and the caller gets no result.
     */
    private fun postFeedbackFormOptionSelected(goalId: String, questionId: String, optionId: String) {
        viewModelScope.launch {
            try {
                repository.postFeedbackForm(goalId, questionId, optionId)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reads the goal id when called, which is "" if no page response is loaded yet.
     */
    private fun postReadMoreClickedLeadAPI() {
        viewModelScope.launch {
            try {
                repository.postReadMoreClickedLeadAPI(getGoalId(), AppPrefs.getMobile())
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * The timer's tick value is not used. Every emission publishes a new Event2(true).
     */
    private fun emitTimerTick(tick: Long) {
        timerLiveData.value = Event2(true)
    }



    /**
     * For a goal titled X, the title becomes "ZalteTiaExam-X". Goal id and title fill both the
     * goal and the product fields. Runs only when downloadCurriculumItem gets type 2.
     */
    private fun setZalteTiaEvent() {
        val setCoachingAttributes = CoachingPageTextState()
        setCoachingAttributes.title = "ZalteTiaExam-" + getGoalTitle()
        setCoachingAttributes.category = "ZalteTia"
        setCoachingAttributes.goalId = getGoalId()
        setCoachingAttributes.goalName = getGoalTitle()
        setCoachingAttributes.productId = getGoalId()
        setCoachingAttributes.productName = getGoalTitle()
        zalteTiaEventLiveData.value = setCoachingAttributes
    }

    /**
     * Builds the same "ZalteTiaExam-" name and goal and product fields as setZalteTiaEvent, but as
     * CoachingEventAttributes. Runs only for type 1 in downloadCurriculumItem.
     */
    private fun setCoachingEvent() {
        val eventAttributes = CoachingEventAttributes()
        eventAttributes.setEventName("ZalteTiaExam-" + getGoalTitle())
        eventAttributes.setGoalId(getGoalId())
        eventAttributes.setGoalName(getGoalTitle())
        eventAttributes.setProductId(getGoalId())
        eventAttributes.setProductName(getGoalTitle())

        coachingEventLiveData.value = eventAttributes
    }

    // Drops answered questions and removes the feedback form once none are left
    private fun pruneOverviewFeedbackForm(response: SyriLinOverviewResponse?) {
        // Both itemsList and each form's listOfQuestions are changed in place, so anyone holding
        // this same response object sees the pruning. feedbackIndex and feedbackEmpty track the
        // last FeedbackFormData in the list. If there are several forms, only the last one can be
        // removed.
        response?.let {
            var feedbackIndex = -1
            var feedbackEmpty = false

            it.itemsList.forEachIndexed { index, item ->
                if (item is FeedbackFormData) {
                    item.listOfQuestions.removeAll { question ->
                        answeredQuestionIds.contains(question.questionId)
                    }

                    feedbackIndex = index              // where to remove
                    feedbackEmpty = item.listOfQuestions.isEmpty()
                }
            }

            // Index -1 means "no form found"; a form at any position is removed once all of its
            // questions are answered.
            if (feedbackEmpty && feedbackIndex != -1) {
                it.itemsList.removeAt(feedbackIndex)
            }
        }
    }
    /**
     * Does the same work as pruneOverviewFeedbackForm, on the landing response.
     */
    private fun pruneLandingFeedbackForm(response: SyriLinResponse?) {
        response?.let {
            var feedbackIndex = -1
            var feedbackEmpty = false

            it.itemsList.forEachIndexed { index, item ->
                if (item is FeedbackFormData) {
                    item.listOfQuestions.removeAll { question ->
                        answeredQuestionIds.contains(question.questionId)
                    }

                    feedbackIndex = index              // where to remove
                    feedbackEmpty = item.listOfQuestions.isEmpty()
                }
            }

            // Index -1 means "no form found"; a form at any position is removed once all of its
            // questions are answered.
            if (feedbackEmpty && feedbackIndex != -1) {
                it.itemsList.removeAt(feedbackIndex)
            }
        }
    }


    /**
     * Packs the goal into an AddressHolder: the goal id goes into cityName, the goal name into
     * streetLine and the fixed screen label into postalCode. It is then sent as a
     * CouponAnalyticsEvent. Shared by the coupon, apply-coupon and partner click paths.
     */
    private fun sendLandingPageAnalytics(
        goalId: String,
        goalName: String,
        context: Context
    ) {
        val eventAttribute = AddressHolder()
        eventAttribute.cityName = goalId
        eventAttribute.streetLine = goalName
        eventAttribute.postalCode = "ZalteTia Landing Page"
        Analytics.trackEvent(
            CouponAnalyticsEvent(eventAttribute),
            context
        )
    }

    /**
     * The entity type is always "goal". Failures are only printed.
     */
    fun postEntityEvent(entityId: String) {
        viewModelScope.launch {
            try {
                repository.postEntityEvents("goal",entityId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches the subjects and courses for the chosen language. The first returned tag is marked
     * selected, e.g. tags [A, B] become [A selected, B]. Only the first SyriLinCoursesItem in
     * landingResponse is replaced by a copy with the new courses, tags and language name. It keeps
     * its position inside a copied item list, and landingResponse is then swapped for a copy
     * holding that list. If the page has no courses item, or no landing response at all, nothing
     * is published. Failures publish Error on courseLanguageResultLiveData.
     */
    fun changeDalteViaLanguage(language: DalteViaLanguage, goalId : String) {
        viewModelScope.launch {
            try {

                val subjectsResult = repository.getCourseSubjectsByLanguage(language.id, goalId)

                val tagStats = subjectsResult.first
                val targetCovered = subjectsResult.second

                val componentList = landingResponse?.itemsList?.filterIsInstance<SyriLinCoursesItem>()
                val updatedTagStats = tagStats?.toMutableList()
                if (!updatedTagStats.isNullOrEmpty()) {
                    updatedTagStats[0] = updatedTagStats[0].copy(isSelected = true)
                }
                val oldCourseItem = componentList?.firstOrNull()
                val newCourseItem = oldCourseItem?.copy(
                    coursesList = targetCovered.orEmpty(),
                    tagsList = updatedTagStats,
                    selectedLanguage = language.language
                )

                if (!componentList.isNullOrEmpty()) {
                    // componentList.first() comes from this same itemsList, so indexOf finds its
                    // position.
                    val index = if(landingResponse?.itemsList != null) landingResponse?.itemsList?.indexOf(componentList.first()) else null

                    val mutableItems = landingResponse?.itemsList?.toMutableList()

                    if (index != null) {
                        mutableItems?.set(index, newCourseItem as Any)
                    }
                    if (mutableItems != null) {
                        landingResponse = landingResponse?.copy(
                            itemsList = mutableItems
                        )
                        courseLanguageResultLiveData.value = RequestResult.Success(mutableItems.toMutableList())

                    }
                }

            } catch (e: Exception) {
                courseLanguageResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun postFeedbackDialogClosed() {
        viewModelScope.launch {
            try {
                repository.postFeedbackDialogClosed(getGoalId())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Mirrors changeDalteViaLanguage, but works on overviewResponse and publishes to
     * courseLanguageOverviewLiveData.
     */
    fun changeDalteViaLanguageFromOverview(language: DalteViaLanguage, goalId: String) {
        viewModelScope.launch {
            try {

                val subjectsResult = repository.getCourseSubjectsByLanguage(language.id, goalId)

                val tagStats = subjectsResult.first
                val targetCovered = subjectsResult.second

                val componentList = overviewResponse?.itemsList?.filterIsInstance<SyriLinCoursesItem>()
                val updatedTagStats = tagStats?.toMutableList()
                if (!updatedTagStats.isNullOrEmpty()) {
                    updatedTagStats[0] = updatedTagStats[0].copy(isSelected = true)
                }
                val oldCourseItem = componentList?.firstOrNull()
                val newCourseItem = oldCourseItem?.copy(
                    coursesList = targetCovered.orEmpty(),
                    tagsList = updatedTagStats,
                    selectedLanguage = language.language
                )

                if (!componentList.isNullOrEmpty()) {
                    val index = if(overviewResponse?.itemsList != null) overviewResponse?.itemsList?.indexOf(componentList.first()) else null

                    val mutableItems = overviewResponse?.itemsList?.toMutableList()

                    if (index != null) {
                        mutableItems?.set(index, newCourseItem as Any)
                    }
                    if (mutableItems != null) {
                        overviewResponse = overviewResponse?.copy(
                            itemsList = mutableItems
                        )
                        courseLanguageOverviewLiveData.value = RequestResult.Success(mutableItems.toMutableList())

                    }
                }

            } catch (e: Exception) {
                courseLanguageOverviewLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * An RxJava timer emits once after 5000 ms. The wait happens on the io scheduler and the
     * emission is observed on the Android main thread, so emitTimerTick's setValue runs on the
     * main thread. Each call starts a separate timer and yields its own tick.
     */
    fun startDelayedTimer() {
        io.reactivex.Observable.timer(5000L, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::emitTimerTick)
    }


    /**
     * The cache is used only when the stored v2 list is non-empty and AppPrefs holds the same goal
     * id. For example, a cached list saved for goal "a" is ignored when "b" is requested, and "b"
     * is fetched instead. An empty or null result sets emptyStateLiveData to true and leaves this
     * LiveData at Loading.
     */
    fun getOverviewPageComponentSequence(goalId: String) {
        viewModelScope.launch {
            try {
                overviewSequenceLiveData.value = RequestResult.Loading("")
                val cachedUIComponentsV2List = AppPrefs.getGoalLandingComponentsV2()
                val cachedUIComponentsV2ListResponse = if (!cachedUIComponentsV2List
                        .isNullOrEmpty() && goalId == AppPrefs.getGoalLandingComponentsGoalId()
                ) {
                    cachedUIComponentsV2List
                } else {
                    repository.getOverviewLandingPageComponentSequence(goalId).v2Sequence
                }
                val cachedUIComponentList = (cachedUIComponentsV2ListResponse)
                if (cachedUIComponentList.isNullOrEmpty()) {
                    emptyStateLiveData.value = true
                } else {
                    overviewSequenceLiveData.postValue(RequestResult.Success(cachedUIComponentList))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                overviewSequenceLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The action defaults to "join_goal". Failures are only printed.
     */
    fun postJoinGoalLead(goalId: String, action : String = "join_goal") {
        viewModelScope.launch {
            try {
                apiService.postJoinGoalLead(goalId, action = action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Same cache-or-fetch rule as getOverviewPageComponentSequence, using the v1 cache and the
     * v1Sequence of the response. Results go to v1SequenceResultLiveData.
     */
    fun getPageComponentSequence(goalId: String) {
        viewModelScope.launch {
            try {
                v1SequenceResultLiveData.value = RequestResult.Loading("")
                val cachedUIComponentsV1List = AppPrefs.getGoalLandingComponentsV1()
                val cachedUIComponentsListResponse = if (
                    !cachedUIComponentsV1List.isNullOrEmpty() && goalId == AppPrefs.getGoalLandingComponentsGoalId()
                ) cachedUIComponentsV1List
                else repository.getOverviewLandingPageComponentSequence(goalId).v1Sequence
                val cachedUIComponentList = (cachedUIComponentsListResponse)
                if (cachedUIComponentList.isNullOrEmpty()) {
                    emptyStateLiveData.value = true
                } else {
                    v1SequenceResultLiveData.postValue(RequestResult.Success(cachedUIComponentList))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                v1SequenceResultLiveData.value = RequestResult.Error(e)
            }

        }
    }
    /**
     * Prunes answered questions from both responses. It then republishes the landing response if
     * present, otherwise the overview response. With neither loaded, nothing is published, though
     * isOverviewLoaded still becomes true.
     */
    fun refreshFeedbackForms() {
        isOverviewLoaded = true
        pruneOverviewFeedbackForm(overviewResponse)
        pruneLandingFeedbackForm(landingResponse)
        if(landingResponse != null) overviewLiveData.value = landingResponse!!
        else if  (overviewResponse != null) overviewLiveData.value = overviewResponse!!

    }

    /**
     * Same cache-or-fetch rule, using the v3 cache and v3Sequence. Results go to the same
     * overviewSequenceLiveData as the v2 loader.
     */
    fun getPageComponentSequenceForV3MiniGoal(goalId: String) {
        viewModelScope.launch {
            try {
                overviewSequenceLiveData.value = RequestResult.Loading("")
                val cachedUIComponentsV3List = AppPrefs.getGoalLandingComponentsV3()
                val cachedUIComponentsV3ListResponse = if (!cachedUIComponentsV3List
                        .isNullOrEmpty() && goalId == AppPrefs.getGoalLandingComponentsGoalId()
                ) {
                    cachedUIComponentsV3List
                } else {
                    repository.getOverviewLandingPageComponentSequence(goalId).v3Sequence
                }
                val cachedUIComponentList = (cachedUIComponentsV3ListResponse)
                if (cachedUIComponentList.isNullOrEmpty()) {
                    emptyStateLiveData.value = true
                } else {
                    overviewSequenceLiveData.postValue(RequestResult.Success(cachedUIComponentList))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                overviewSequenceLiveData.value = RequestResult.Error(e)
            }
        }
    }


    /**
     * The live series id and name come from masterclassSeries. Before setMasterclass runs, the id
     * is "" and the template renders the missing title as the text null, followed by " - Live
     * Series". The screen is fixed as the landing page and paid is always false.
     */
    fun postZaltetiaLiveClassClicked(
        goalTitle: String,
        goalId: String,
        context: Context,
        caltaZaId: String,
        caltaZaName: String
    ) {
        val attributes = ZaltetiaLiveClassClickedEventAttributes()
        attributes.setLiveClassId(caltaZaId)
        attributes.setLiveClassName(caltaZaName)
        attributes.setCaltaZaId(masterclassSeries?._id ?: "")
        attributes.setCaltaZaName("${masterclassSeries?.properties?.title} - Live Series")
        attributes.setProductId(goalId)
        attributes.setProductName(goalTitle)
        attributes.setGoalID(goalId)
        attributes.setGoalName(goalTitle)
        attributes.setScreen("ZalteTia Landing Page")
        attributes.setPaid(false)

        Analytics.trackEvent(
            CaltaZaVisitedEvent(
                attributes,
                "zaltetia_live_series_visited"
            ), context
        )
    }

    /**
     * Runs loadSequence in viewModelScope.
     */
    fun loadComponentSequence(goalId: String, list: List<UIComponent>, isFromV4MiniGoal: Boolean = false) {
        viewModelScope.launch {
            loadSequence(goalId, list, isFromV4MiniGoal)
        }
    }

    /**
     * If overviewResponse already belongs to this goal, it is pruned and republished without a
     * fetch. landingResponse is still cleared so the getters resolve to the overview. On that
     * cached path answeredQuestionIds is kept, so answers survive reopening the same goal. A fetch
     * replaces the overview and resets the answers and isOverviewLoaded.
     */
    private suspend fun loadSequence(
        goalId: String,
        list: List<UIComponent>,
        isFromV4MiniGoal: Boolean
    ) {

        try {
            overviewDataLiveData.value = RequestResult.Loading("")
            val cachedResponseLiveData = overviewResponse
            if (cachedResponseLiveData != null && cachedResponseLiveData.goalId == goalId) {
                landingResponse = null
                pruneOverviewFeedbackForm(overviewResponse)
                overviewDataLiveData.value = RequestResult.Success(overviewResponse!!)
                return
            }
            val localResponse = repository.getSyriLinOverviewData(goalId, list, isRefreshNeeded)
            landingResponse = null
            overviewResponse = localResponse
            answeredQuestionIds.clear()
            isOverviewLoaded = false
            overviewDataLiveData.postValue(RequestResult.Success(localResponse))
        } catch (e: Exception){
            overviewDataLiveData.value = RequestResult.Error(e)
        }
    }

    /**
     * The promotion state is stored per goal only when the response reports success. Otherwise,
     * and on failure, the stored state is left as it was.
     */
    fun getAndStoreGoalPromotionStates(goalId:String){
        viewModelScope.launch {
            try {
                val response = apiService.getGoalSaleBanner(goalId)
                if(response.success){
                    ComponentStateHelper.setPromotionState(
                        goalId,
                        response.data.promotionState
                    )
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Marks this goal as the current active one. A failure is printed and recorded in Crashlytics
     * as a GoalEnrollmentException tagged with the landing page name.
     */
    fun postSelectedGoal(goalId:String){
        viewModelScope.launch {
            try {
                apiService.postSelectedGoal(goalId, "currentActiveGoal")
            }catch (e:Exception){
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(
                    GoalEnrollmentException(
                        e.localizedMessage ?: "", "GoalLandingPage"
                    )
                )
            }
        }
    }

    /**
     * Uses postValue, so it can be called off the main thread. The event is delivered on a later
     * main-thread turn.
     */
    fun postSubjectSelected(subjectTitle: String) {
        val subjectEvent = GoalTrackEvent()
        subjectEvent.setEnabled(false)
        subjectEvent.setSubjectTitle(subjectTitle)
        subjectEvent.setScreen("ZalteTia Landing Page")
        subjectMutableLiveData.postValue(subjectEvent)
    }

    /**
     * Only the ten listed type keys are looked up in the repository's request params. A missing
     * entry gives "". Any other type, such as "foo", returns "" without looking at the map.
     */
    fun getThemeColor(type: String): String = when (type) {
        "courses_dark",
        "practice_dark",
        "test_series_dark",
        "live_series_dark",
        "practice_light",
        "live_series_light",
        "study_notes_light",
        "test_series_light",
        "study_notes_dark",
        "courses_light" -> repository.getRequestParams()[type] as String? ?: ""

        else -> ""
    }

    /**
     * Returns the repository's getSubscriptionProgress value. It does not read the loaded page,
     * unlike getGoalTitle.
     */
    fun getSelectedGoalTitle(): String {
        return repository.getSubscriptionProgress()
    }

    fun postSuperFAQClicked() {
        viewModelScope.launch {
            try {
                repository.postFAQClickedLeadAPI(getGoalId(), AppPrefs.getMobile())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Only publishes. It changes neither dalteViaLanguage nor the cache, unlike setCourseLanguage.
     */
    fun loadCourseLanguage(goalId: String) {
        val courseLanguageCache = CourseLanguageCache.get(goalId)
        // Goals with no cached choice get the same placeholder language as dalteViaLanguage.
        if (courseLanguageCache != null) courseLanguageLiveData.value = Pair(courseLanguageCache,goalId)
        else courseLanguageLiveData.value = Pair(DalteViaLanguage(language = "Course Language"),goalId)
    }

    /**
     * entityId defaults to "". This launch has no try/catch of its own, unlike the other posts
     * here.
     */
    fun postSuperPageVisitedApiCall(
        screen: String,
        goalId: String,
        entityId : String = ""
    ) {
        viewModelScope.launch {
            pageVisitRepository.postPageVisited(screen, goalId, entityId = entityId)
        }
    }

    /**
     * Gives "" when the goal has no cached language or that language has no id.
     */
    fun getCourseLanguageId(goalId: String): String {
        val courseLanguage = CourseLanguageCache.get(goalId)
        return courseLanguage?.id.orEmpty()
    }

    fun postGoalVisitedEvent(
        goalId: String,
        goalTitle: String,
        screen: String,
        context: Context
    ) {
        val goalVisitedEventAttributes = GoalVisitedEventAttributes()
        goalVisitedEventAttributes.setGoalId(goalId)
        goalVisitedEventAttributes.setGoalName(goalTitle)
        goalVisitedEventAttributes.setScreen(screen)

        Analytics.trackEvent(
            GoalVisitedEvent(
                goalVisitedEventAttributes
            ), context
        )
    }

    /**
     * The event name joins "ZalteTiaExam~" and the goal title with a tilde, e.g. "ZalteTiaExam~X".
     * The coaching events use a hyphen instead. The screen is always "UnEnrolled".
     */
    fun postUnenrolledClick(
        goalTitle: String,
        category: String,
        clickText: String,
        pos: String,
        context: Context
    ) {
        val unenrolledClick = UnenrolledClickAttributes()
        unenrolledClick.setCategory(category)
        unenrolledClick.setClickText(clickText)
        unenrolledClick.setEventName("ZalteTiaExam~" + goalTitle)
        unenrolledClick.setScreen("UnEnrolled")
        unenrolledClick.setPosition(pos)
        Analytics.trackEvent(
            UnenrolledEvent(unenrolledClick), context
        )
    }

    /**
     * Looks in the overview response before the landing one, the reverse of getGoalId. The first
     * form found has its answered questions removed in place and is returned even if no questions
     * remain. It is not taken out of itemsList; only the prune helpers do that.
     */
    fun getFeedbackFormData(): FeedbackFormData? {
        overviewResponse?.let {
            for (item in it.itemsList) {
                if (item is FeedbackFormData) {
                    item.listOfQuestions.removeAll { question ->
                        answeredQuestionIds.contains(question.questionId)
                    }
                    return item
                }
            }
        }
        landingResponse?.let {
            for (item in it.itemsList) {
                if (item is FeedbackFormData) {
                    item.listOfQuestions.removeAll { question ->
                        answeredQuestionIds.contains(question.questionId)
                    }
                    return item
                }
            }
        }
        return null
    }

    /**
     * Prefers the landing response, then the overview, and gives "" before either has loaded. Lead
     * posts, feedback posts, filters and practice navigation all take their goal id from here.
     */
    fun getGoalId(): String {
        return landingResponse?.goalId ?: overviewResponse?.goalId ?: ""
    }


    fun getGoalTitle(): String {
        return landingResponse?.goalTitle ?: overviewResponse?.goalTitle ?: ""
    }

    /** The price of the goal's first plan, from the same page as getGoalTitle, "" before either loads. */
    fun getGoalPrice(): String {
        return (landingResponse?.subscription ?: overviewResponse?.cheapestGoalSubscription)?.cost?.toString() ?: ""
    }

    /**
     * The passed goal id and name fill title and subtitle. The goal selected in AppPrefs and its
     * title fill iconUrl and imageUrl, and the tapped item's id and name fill hint and label.
     */
    fun postZaltetiaProductClicked(
        gId: String,
        gName: String,
        tId: String,
        tName: String,
        context: Context
    ) {
        val zaltetiaProductEventAttributes = DisplayInfo()
        zaltetiaProductEventAttributes.title = gId
        zaltetiaProductEventAttributes.subtitle = gName
        zaltetiaProductEventAttributes.iconUrl = AppPrefs.getSelectedGoalId()
        zaltetiaProductEventAttributes.imageUrl =
            GoalTitleHelper.getGoalTitle(AppPrefs.getSelectedGoalId())
        zaltetiaProductEventAttributes.enabled = false
        zaltetiaProductEventAttributes.description = "ZalteTia Landing Page"
        zaltetiaProductEventAttributes.hint = tId
        zaltetiaProductEventAttributes.label = tName

        Analytics.trackEvent(
            SuperPageCourseEvent(zaltetiaProductEventAttributes),
            context
        )

    }


    /**
     * Publishes only the first coupon, and only when the list is non-empty. On an empty list or a
     * failure, bestCouponLiveData keeps its previous value.
     */
    fun getGoalBestCoupon(goalId: String) {
        viewModelScope.launch {
            try {
            val bestCoupon = apiService.getBestCoupon(goalId)
            if(bestCoupon.data.coupons.isNotEmpty()) bestCouponLiveData.value = bestCoupon.data.coupons[0]
            } catch (e: Exception) {

            }

        }

    }

    /**
     * The compareAndSet loop retries until the state holds the new list, which ends as a plain
     * replacement. The cast is not checked element by element because of erasure.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateTagStats(list: List<Any>) {
        while (true) {
            val current = tagStatsState.value
            if (tagStatsState.compareAndSet(current, list as List<TagStats>)) break
        }
    }

     /**
      * Same logic as loadSequence, inlined in its own launch, with return@launch ending the cached
      * path.
      */
     fun getGoalOverviewData(goalId: String, list: List<UIComponent>) {
         viewModelScope.launch {
             try {
                 overviewDataLiveData.value = RequestResult.Loading("")
                 val cachedResponseLiveData = overviewResponse
                 if (cachedResponseLiveData != null && cachedResponseLiveData.goalId == goalId) {
                     landingResponse = null
                     pruneOverviewFeedbackForm(overviewResponse)
                     overviewDataLiveData.value = RequestResult.Success(overviewResponse!!)
                     return@launch
                 }
                 val localResponse = repository.getSyriLinOverviewData(goalId, list, isRefreshNeeded)
                 landingResponse = null
                 overviewResponse = localResponse
                 answeredQuestionIds.clear()
                 isOverviewLoaded = false
                 overviewDataLiveData.postValue(RequestResult.Success(localResponse))
             } catch (e: Exception){
                 overviewDataLiveData.value = RequestResult.Error(e)
             }

         }

    }

    /**
     * Null until setTestSeries has run. Each of the first four sections becomes "count name",
     * where count is paid plus free tests, e.g. 3 paid and 2 free in "Maths" give "5 Maths".
     * Series with fewer sections give fewer entries.
     */
    fun buildTestSeriesSummary(): TestSeriesSummary? {
        return testSeries?.let { testSeries ->
            val testSeriesSections = ArrayList<String>()
            // Summarises at most the first four sections
            for (i in 0 until 4) {
                val sections: List<Section> = testSeries.details.sections
                if (i < sections.size) {
                    val testSeriesSection: Section = sections[i]
                    testSeriesSections.add(
                        (testSeriesSection.paidTestCount + testSeriesSection.freeTestCount).toString() + " " + testSeriesSection.name,
                    )
                }
            }
            TestSeriesSummary(
                testSeries.details.id,
                testSeries.details.name,
                testSeries.details.totalTestCount.toString(),
                testSeriesSections,
                testSeries.details.icon
            )
        }
    }

    /**
     * Stores the id and publishes only the title.
     */
    fun setGoalTitleAndId(goalTitle : String, goalId: String) {
        selectedGoalId = goalId
        goalTitleEventLiveData.value = goalTitle
    }

    fun clearLoadingState() {
        isLoadingLiveData.value = false
    }

    /**
     * List<Any> and List<TagStats>? erase to the same JVM signature, so the second overload
     * carries its own JvmName.
     */
    @Suppress("UNCHECKED_CAST")
    fun updatePracticeTagStats(list: List<Any>) {
        practiceTagStatsState.value = list as List<TagStats>
    }

    /** The master-series card's tags (none: an empty row). */
    @JvmName("updatePracticeTagStatsOf")
    fun updatePracticeTagStats(list: List<TagStats>?) {
        practiceTagStatsState.value = list.orEmpty()
    }

    /** Marks the tapped tag of the master-series card as the selected one. */
    fun onTagSelected(id: String) {
        // Every tag is copied with isSelected true only when its id matches. For ids [a, b, c],
        // tapping b selects only b; an unknown id clears every selection.
        practiceTagStatsState.value = practiceTagStatsState.value.map { it.copy(isSelected = it.id == id) }
    }

    /** A tag tap with the default course language. */
    fun postTagStatsClickedDefault(tagStats: TagStats, type: String) = postTagStatsClick(tagStats, type)

    /** Opens the landing's tab of the given type (its "View all"). */
    fun openViewAll(type: String) = setScreenType(type)

    fun getIsRefreshNeeded(): Boolean = isRefreshNeeded

    /**
     * Without this JvmName, the setter would clash with the one generated for the savedGoalTitle
     * property, which has the same JVM signature. A null title is stored as "".
     */
    @JvmName("setSavedGoalTitleOrEmpty")
    fun setSavedGoalTitle(title: String?) {
        savedGoalTitle = title.orEmpty()
    }

    /**
     * Stores the tapped item for readers of aboutTheGoal and sends the read-more lead for the
     * current goal id.
     */
    fun onAboutTheGoalSelected(aboutTheGoalItem: AboutTheGoalItem) {
        aboutTheGoalLiveData.value =  true
        aboutTheGoal = aboutTheGoalItem
        postReadMoreClickedLeadAPI()
    }

    /**
     * Publishes the code, then sends landing analytics and the join-goal lead for the passed goal.
     */
    fun applyCoupon(couponCode: String, goalId: String, goalTitle: String, context: Context) {
        couponCodeLiveData.value = couponCode
        sendLandingPageAnalytics(goalId, goalTitle, context)
        postJoinGoalLead(goalId)
    }

    fun postSelectedGoalId(goalId: String) {
        selectedGoalLiveData.value = goalId
    }

    fun showLoading() {
        isLoadingLiveData.value = true
    }

    /**
     * The state is stored before publishing, so observers of purchaseStateLiveData can read the
     * new talsaLiaState.
     */
    fun setTalsaLiaState(talsaLiaStateData: TalsaLiaStateData) {
        talsaLiaState = talsaLiaStateData
        purchaseStateLiveData.value = true
    }

    /**
     * A null or empty id, e.g. "", is replaced asynchronously by the selected goal id from
     * selectedGoalIdFetch. Any other id is published straight away.
     */
    fun validateGoalId(goalId: String?) {
        if (goalId.isNullOrEmpty()) {
            viewModelScope.launch {
                goalIdValidationLiveData.value = selectedGoalIdFetch()
            }
        }
        else goalIdValidationLiveData.value = goalId
    }

    /**
     * Saves the language for this goal in CourseLanguageCache, where loadCourseLanguage,
     * getCourseLanguageId and fetchPageData read it later.
     */
    fun setCourseLanguage(language : DalteViaLanguage, goalId: String){
        dalteViaLanguage = language
        CourseLanguageCache.save(goalId,language)
        courseLanguageLiveData.value = Pair(language,goalId)
    }


    /**
     * Wraps the item in a new Event2 and publishes it.
     */
    fun postCurriculumSelected(
        syriLinDownloadCurriculumItem: SuperCurriculumItem,
        type: String
    ) {
        curriculumDownloadLiveData.value = Event2(syriLinDownloadCurriculumItem)
    }

    fun postCurriculumItem(data: SuperCurriculumItem) {
        curriculumItemLiveData.value = data
    }

    fun setTargetCovered(exams: List<TargetCovered>) {
            targetCoveredLiveData.value = exams
    }

    /**
     * selectedOptionLiveData receives the question id, not the option id. Recording the question
     * as answered makes the next prune or getFeedbackFormData drop it. The answer is then posted
     * with the current goal id.
     */
    fun postFeedbackOption(optionId: String, questionId: String) {
        selectedOptionLiveData.value = questionId
        answeredQuestionIds.add(questionId)
        postFeedbackFormOptionSelected(getGoalId(),questionId,optionId)
    }

    /**
     * Does nothing unless a landing response is loaded. type picks the branch in filterClicked,
     * and courseLanguage defaults to "".
     */
    fun postTagStatsClick(tagStats: TagStats,type : String, courseLanguage: String= "") {
        landingResponse?.let {
            viewModelScope.launch {
                try {
                    filterClicked(type, tagStats, courseLanguage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Does nothing unless an overview response is loaded. Only the "classes" type has an effect in
     * filterOverview.
     */
    fun postTagStatsClickedOverview(tagStats: TagStats,type : String,courseLanguage: String) {
        overviewResponse?.let {
            viewModelScope.launch {
                try {
                    filterOverview(type, tagStats, courseLanguage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Publishes with postValue, then sends landing analytics and the join-goal lead. The coupon
     * code defaults to "".
     */
    fun postCouponClicked(
        goalId: String,
        goalName: String,
        context: Context,
        couponCode: String=""
    ) {
        componentClickLiveData.postValue(ComponentClickedData(goalId,goalName,couponCode))
        sendLandingPageAnalytics(goalId, goalName, context)
        postJoinGoalLead(goalId)
    }

    /**
     * Both fields are stored before masterclassLiveData fires, so observers can read them.
     */
    fun setMasterclass(masterclassSeries: MasterclassSeries,
                       isMasterclass: Boolean) {
        this.masterclassSeries = masterclassSeries
        masterclassFlag = isMasterclass
        masterclassLiveData.value = true
    }

    fun postCurrPdfSelected(currPdf: CurrPdf) {
        // Type 2 selects the ZalteTia analytics event in downloadCurriculumItem.
        downloadCurriculumItem(SuperCurriculumItem(null, 2))
        currPdfLiveData.value = currPdf
    }

    /**
     * Marks the click as a partner click carrying the partners text, then sends the same analytics
     * and lead as a coupon click.
     */
    fun postPartnersClick(
        goalId: String,
        goalName: String,
        context: Context,
        partners: String
    ) {
        partnersClickLiveData.value = ComponentClickedData(goalId,goalName,isPartner = true,partners = partners)
        sendLandingPageAnalytics(goalId, goalName, context)
        postJoinGoalLead(goalId)
    }

    fun postEducatorSelected(educatorId: String, goalId: String) {
        educatorLiveData.value = Pair(educatorId, goalId)
    }

    /**
     * testSeries is stored before the LiveData fires, so buildTestSeriesSummary can already use it
     * inside an observer.
     */
    fun setTestSeries(testSeries: TestSeries, isTestSeries: Boolean) {
        this.testSeries = testSeries
        testSeriesLoadedLiveData.value = true
        testSeriesFlag = isTestSeries
    }

    fun setScreenType(type: String) {
        screenTypeLiveData.value = type
    }

    fun postGoalClicked(gId: String, goalName: String) {
        gIdClickLiveData.value = ComponentClickedData(gId,goalName)
    }


    fun postGoalIdEvent(goalId: String) {
        goalIdEventLiveData.value = goalId
    }

    fun setCurrPdfList(list: List<CurrPdf>) {
        currPdfListLiveData.value = list
    }

    /**
     * Does nothing when the subject has no title. Otherwise it posts the context, the practice
     * parameters and the target through BaseObreDexModule. The parameters hold the current goal,
     * the practice theme colours and the subject.
     */
    fun startPracticeActivity(context : Context, subject: Subject) {
        subject.properties?.title?.let {
            val intentParams = GoalPracticeParams(
                getGoalId(),
                getGoalTitle(),
                getThemeColor("practice_light"),
                getThemeColor("practice_dark"),
                subject.id,
                it
            )
            BaseObreDexModule.postEvent(
                Triple(
                    context,
                    intentParams,
                    BaseObreDexModule.NavigationTarget.START_GOAL_PRACTICE_ACTIVITY
                )
            )
        }
    }

    /**
     * Same as startPracticeActivity, but with the study-notes theme colours and the study-notes
     * target.
     */
    fun startDrariRoActivity(context: Context, subject: Subject) {
        subject.properties?.title?.let {
            val intentParams = GoalPracticeParams(
                getGoalId(),
                getGoalTitle(),
                getThemeColor("study_notes_light"),
                getThemeColor("study_notes_dark"),
                subject.id,
                it
            )
            BaseObreDexModule.postEvent(
                Triple(
                    context,
                    intentParams,
                    BaseObreDexModule.NavigationTarget.STARTS_GOAL_STUDY_NOTES_ACTIVITY
                )
            )
        }
    }

    /**
     * Failures are discarded without logging.
     */
    fun postDownloadCurriculum(productType: String, productId: String,goalId:String) {
        viewModelScope.launch {
            try {
               repository.postDownloadCurriculum(goalId,productId,productType)
            }catch (e:Exception){

            }
        }
    }

    fun downloadCurriculumItem(syriLinDownloadCurriculumItem: SuperCurriculumItem) {
        // Product type and id are always sent empty, with the current goal id.
        postDownloadCurriculum("","",getGoalId())
        // Type 1 records the coaching event and type 2 the ZalteTia event. Any other type
        // only posts the download.
        if(syriLinDownloadCurriculumItem.type == 1){
        setCoachingEvent()
        } else if(syriLinDownloadCurriculumItem.type == 2) {
        setZalteTiaEvent()
        }
    }

    override fun onGoalExpiryLoaded(goalSubExpiryDataModel: GoalSubExpiryDataModel) {
        subExpiryEventLiveData.value = Event2(goalSubExpiryDataModel)
    }

    override fun onSubExpiryLoaded(goalSubExpiryDataModel: GoalSubExpiryDataModel) {
        subExpiryLiveData.value = Event2(goalSubExpiryDataModel)
    }


    /**
     * Updates the field and publishes in one step, so filterClicked and fetchPageData keep the two
     * in step.
     */
    private fun setLandingResponse(response: SyriLinResponse) {
        landingResponse = response
        landingResponseLiveData.value = response
    }

    private fun setOverviewLoaded(loaded: Boolean) {
        isOverviewLoaded = loaded
    }

    private fun setOverviewResponse(response: SyriLinOverviewResponse?) {
        overviewResponse = response
    }

    /**
     * A missing cached language is replaced by the placeholder. So is a cached language whose id
     * is empty while its name differs from that of a default DalteViaLanguage. After the page
     * loads, the overview response is dropped and the answers and isOverviewLoaded are reset.
     * Success and Error go to retryResultLiveData.
     */
    private suspend fun fetchPageData(
            goalId: String,
            components: List<UIComponent>,
            refresh: Boolean
    ) {
        try {
            var cacheCourseLanguage = CourseLanguageCache.get(goalId)
            if (cacheCourseLanguage == null || (cacheCourseLanguage.id.isEmpty() && cacheCourseLanguage.language != DalteViaLanguage().language)) {
                cacheCourseLanguage = DalteViaLanguage(language = "Course Language")
            }
            dalteViaLanguage = cacheCourseLanguage!!
            val landingResponse = repository.getPageData(
                    goalId, components, dalteViaLanguage, refresh
            )
            setLandingResponse(landingResponse)
            answeredQuestionIds.clear()
            setOverviewLoaded(false)
            setOverviewResponse(null)
            retryResultLiveData.postValue(RequestResult.Success(landingResponse))

        } catch (e: Exception) {
            retryResultLiveData.value = RequestResult.Error(e)
        }
    }

    /**
     * componentId is the tapped section type. "master_series" publishes the repository result to
     * landingResponseRefreshLiveData without storing it in landingResponse. "classes" stores the
     * result and publishes its items as a list. Any other type does nothing.
     */
    private suspend fun filterClicked(componentId: String, filterGrp: TagStats, filterTagName: String) {
        try {
            when (componentId) {
                "master_series" -> {
                    // A null landingResponse throws here and the catch publishes it as an error
                    // result.
                    val responseHolder = repository.onMasterSeriesFilterClicked(
                        landingResponse!!,
                        filterGrp
                    )
                    landingResponseRefreshLiveData.value = responseHolder
                }
                "classes" -> {
                    val responseHolder = repository.onClassesFilterClicked(
                        landingResponse!!,
                        filterGrp,
                        getGoalId(),
                        filterTagName
                    )
                    setLandingResponse(responseHolder)
                    courseLanguageResultLiveData.value = RequestResult.Success(responseHolder.itemsList.toMutableList())
                }
            }
        } catch (e: Exception) {
            courseLanguageResultLiveData.value = RequestResult.Error(e)
        }
    }

    /**
     * Only "classes" is handled. The filtered overview is stored and its items are published to
     * courseLanguageOverviewLiveData.
     */
    private suspend fun filterOverview(componentId: String, filterGrp: TagStats, filterTagName: String) {
        try {
            when (componentId) {
                "classes" -> {
                    // A null overviewResponse throws and is published as an error, as in filterClicked.
                    val responseHolder = repository.onClassesFilterClickedForOverview(
                        overviewResponse!!,
                        filterGrp,
                        getGoalId(),
                        filterTagName
                    )
                    setOverviewResponse(responseHolder)
                    courseLanguageOverviewLiveData.value = RequestResult.Success(responseHolder.itemsList.toMutableList())
                }
            }
        } catch (e: Exception) {
            courseLanguageOverviewLiveData.value = RequestResult.Error(e)
        }
    }
}
