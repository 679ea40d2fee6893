/*
 * Backs a test-series explore screen by loading the dashboard list from ExploreTestSeriesRepo into
 * exploreResult as Loading, Success or Error. The loaded list is also kept in testSeriesList, so
 * later refreshes can publish it again. Callbacks from list items either send an analytics event
 * through trackClick or set LiveData and SingleLiveEvent values that the screen observes. Taps on
 * the live panel are routed by status. REGISTER starts an Rx request whose success rebuilds the
 * panel inside the current exploreResult list and then sets registerResult.
 */
package app.testseries4

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard2.ExploreTestSeriesRepo
import app.network.api.LivePanelListener
import app.network2.ResponseCallback
import app.quicknav.QuickNavClickListener
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.GlobalTestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.models.dashboard.LoopingPagerPosition
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData
import com.dornerio.tbapp.models.testSeries.explore.QuickNavItem
import com.dornerio.tbapp.models.testSeriesSections.TestDashboardData
import com.dornerio.tbapp.network.RequestResult
import events.GlobalTestSeriesExploreActivityEvent
import kotlinx.coroutines.launch
import coupon.CouponActionHandler
import explore.ExploreListener
import app.ui.ext.SingleLiveEvent

class TestSeriesExploreViewModel(
    private val exploreTestSeriesRepo: ExploreTestSeriesRepo
) : ViewModel(), LivePanelListener, CouponActionHandler, ExploreListener, QuickNavClickListener {

    /**
     * Goes from Loading to Success or Error in loadExploreTestSeries. refreshTestSeries and
     * updateLivePanelRegistered also publish Success with a changed list.
     */
    private val _exploreResult = MutableLiveData<RequestResult<Any>>()
    val exploreResult: MutableLiveData<RequestResult<Any>> get() = _exploreResult

    private val _registerResult = MutableLiveData<RequestResult<Any>>()
    val registerResult: MutableLiveData<RequestResult<Any>> get() = _registerResult
    /**
     * Each successful load replaces this with the list that is also published. refreshTestSeries
     * passes it to attachNpsSection and publishes it again. Before the first load it is empty.
     */
    var testSeriesList: MutableList<Any> = mutableListOf()
    private val _notificationCountResult = MutableLiveData<RequestResult<Any>>()
    val notificationCountResult: MutableLiveData<RequestResult<Any>> get() = _notificationCountResult

    private val _startLiveTest = MutableLiveData<LivePanelDataWrapper>()
    val startLiveTest: MutableLiveData<LivePanelDataWrapper> get() = _startLiveTest

    private val _checkLiveTest = MutableLiveData<LivePanelDataWrapper>()
    val checkLiveTest: MutableLiveData<LivePanelDataWrapper> get() = _checkLiveTest

    private val _viewResultLiveTest = MutableLiveData<LivePanelDataWrapper>()
    val viewResultLiveTest: MutableLiveData<LivePanelDataWrapper> get() = _viewResultLiveTest

    /**
     * Each coupon view or click sets a new Any(). The value carries no coupon data; only the
     * firing matters.
     */
    private val couponClickEvent = SingleLiveEvent<Any>()
    val couponClickEventLive get() = couponClickEvent
    private val couponViewEvent = SingleLiveEvent<Any>()
    val couponViewEventLive get() = couponViewEvent
    val selectedCategory = MutableLiveData<TestCategoryData>()
    override val npsStartParams: SingleLiveEvent<NPSStartParams> = SingleLiveEvent()
    /**
     * Once true, onDashboardComponentSeen posts nothing more for the life of this ViewModel.
     */
    override var dashboardSeen: Boolean = false

    fun isPaidUser() = exploreTestSeriesRepo.isRestrictedUser()

    private val bannerPagerPosition = MutableLiveData<LoopingPagerPosition>()

    private fun setExploreError(exception: Throwable) {
        _exploreResult.value = RequestResult.Error(exception)
    }

    private fun setExploreSuccess(testSeriesData: Any) {
        _exploreResult.value = RequestResult.Success(testSeriesData)
    }

    private fun setRegisterError(exception: Throwable) {
        _registerResult.value = RequestResult.Error(exception)
    }

    // Rebuilds the live panel with the entry at the given position marked as registered.
    private fun updateLivePanelRegistered(testData: Any?, position: Int) {
        val testList = mutableListOf<Any>().apply {
            // While the explore value is not a Success (a reload running or failed) nothing is rebuilt;
            // the next loaded list shows the registration. A Success list needs at least one
            // LivePanelWrapper; otherwise first() throws.
            addAll((_exploreResult.value as? RequestResult.Success<Any?> ?: return).data as MutableList<Any>)
        }

        // Only the first LivePanelWrapper in the list is updated, even when the list holds more
        // than one.
        val oldWrapper = testList.filterIsInstance<LivePanelWrapper>().first()

        // indexOf compares with equals, so this copy must equal the wrapper in testList. Otherwise
        // indexOf returns -1 and the assignment further down throws.
        val updateWrapper = oldWrapper.copy()

        val liveTestList = mutableListOf<LivePanelDataWrapper>()

        // Each entry is rebuilt field by field into a new list, so the status change touches no
        // entry of the old list.
        updateWrapper.livePanelList.forEach {
            val livePanelData = LivePanelDataWrapper(
                id = it.id,
                title = it.title,
                startTime = it.startTime,
                endTime = it.endTime,
                currentTIme = it.currentTIme,
                availableTill = it.availableTill,
                courseID = it.courseID,
                liveTest = it.liveTest,
                type = it.type,
                status = it.status,
                isAnalysisGenerated = it.isAnalysisGenerated,
                analysisAfter = it.analysisAfter
            )
            liveTestList.add(livePanelData)
        }
        // position must lie inside the panel list, or this throws. For example, with three entries
        // and position 1, entry 1 becomes REGISTERED and entries 0 and 2 keep their status.
        liveTestList[position] = liveTestList[position].copy(
            status = LiveStatusConstants.REGISTERED
        )

        val livePanelWrapper = LivePanelWrapper(liveTestList)
        testList[testList.indexOf(updateWrapper)] = livePanelWrapper
        setExploreSuccess(testList)
    }

    private fun registerLiveTest(livePanelData: LivePanelDataWrapper, position: Int) {
        // Quiz entries are registered with the type "liveQuiz" and all others with "liveTest".
        val type = if (livePanelData.liveTest.isTypeQuiz) "liveQuiz" else "liveTest"

        // The request runs on the IO scheduler, and results come back on the main thread. There
        // the callbacks set LiveData values directly.
        exploreTestSeriesRepo.observeItemStatus(livePanelData.id, type)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { onRegisterSuccess(position, livePanelData, it) },
                { onRegisterError(it) }
            )
    }

    /**
     * The panel list is rebuilt before registerResult is set, so observers of registerResult
     * already see the REGISTERED status in exploreResult, when it holds a list.
     */
    private fun onRegisterSuccess(position: Int, livePanelData: LivePanelDataWrapper, data: Any?) {
        updateLivePanelRegistered(data, position)
        _registerResult.value = RequestResult.Success(livePanelData)
    }

    private fun onRegisterError(error: Throwable) {
        setRegisterError(error)
    }

    /**
     * Each open* override only records an analytics category through trackClick and starts no
     * navigation here.
     */
    override fun openAttempted(context: Context) {
        trackClick(context, "TestSeriesForYouClicked")
    }

    override fun openPractice(context: Context) {
        trackClick(context, "RenewPassItemClicked")
    }

    override fun openLiveTest(context: Context) {
        trackClick(context, "BannerClicked")
    }

    override fun openEbooks(context: Context) {
        trackClick(context, "SuggestedTestSeriesClicked")
    }

    override fun selectCategory(categoryData: TestCategoryData) {
        selectedCategory.value = categoryData
    }

    override fun openPrevPapers(context: Context) {
        trackClick(context, "PassPitchItemClicked")
    }

    /**
     * Every tracked click gets the screen "TestSeriesGlobal" and the user type "Paid" or "Free"
     * from getUserType; only the category differs.
     */
    fun trackClick(context: Context, category: String) {
        val attr = GlobalTestSeriesExploreActivityEventAttributes().apply {
            this.category = category
            this.screen = "TestSeriesGlobal"
            this.userType = getUserType()

        }
        Analytics.trackEvent(GlobalTestSeriesExploreActivityEvent(attr), context)
    }

    override fun openDashboard(context: Context) {
        trackClick(context, "SuggestedTestSeriesViewAll")
    }
    override fun refreshTestSeries() {
        exploreTestSeriesRepo.attachNpsSection(testSeriesList)
        setExploreSuccess(testSeriesList)
    }
    /**
     * Wraps the banner, the tab index and the tab count into a LoopingPagerPosition held in
     * bannerPagerPosition.
     */
    fun setBannerPosition(appBannerData : AppBannerData, tabPosition: Int, totalTabs:Int) {
        bannerPagerPosition.value = LoopingPagerPosition(appBannerData, tabPosition, totalTabs)
    }

    override fun openAnalysis(context: Context) {
        trackClick(context, "EnrolledTestSeriesViewAll")
    }

    override fun onDashboardComponentSeen(type: String) {
        if (dashboardSeen) return
        dashboardSeen = true
        // postSeen runs in viewModelScope. An exception is printed and goes no further.
        // dashboardSeen stays true, so the call is not retried.
        viewModelScope.launch {
            try {
                exploreTestSeriesRepo.postSeen(type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun openLibrary(context: Context) {
        trackClick(context, "CheckYourAllIndiaRankViewAllClicked")
    }

    /**
     * Any status other than the four handled here is ignored.
     */
    override fun onPanelData(liveTest: LivePanelDataWrapper, position: Int) {
        when (liveTest.status) {
            LiveStatusConstants.REGISTER -> {
                registerLiveTest(liveTest, position)
            }
            LiveStatusConstants.START -> {
                _startLiveTest.value = liveTest
            }
            LiveStatusConstants.CHECK -> {
                _checkLiveTest.value = liveTest
            }
            LiveStatusConstants.VIEW_RESULT -> {
                _viewResultLiveTest.value = liveTest
            }
        }
    }

    private val quickNavItem = MutableLiveData<QuickNavItem>()
    val quickNavLiveData: LiveData<QuickNavItem> = quickNavItem

    override fun onQuickNavItemClick(item: QuickNavItem) {
        // postValue works from any thread. Several posts before the main thread runs can merge, so
        // observers may see only the last item.
        quickNavItem.postValue(item)
    }


    override fun openUrl(context: Context, examName: String) {
        // The category is the exam name with "~ExamClicked" appended, for example
        // "Maths~ExamClicked".
        trackClick(context, "$examName~ExamClicked")
    }

    override fun onCouponViewed(view: View, coupon: TestPassCouponItem) {
        couponViewEvent.value = Any()
    }

    override fun openNotifications(context: Context) {
        trackClick(context, "CheckYourAllIndiaRankTestClicked")
    }

    override fun onCouponClicked(view: View, coupon: TestPassCouponItem) {
        couponClickEvent.value = Any()
    }

    override fun onRatingClicked(startParams: NPSStartParams) {
        // The list is republished first. The posted npsStartParams value reaches observers on the
        // main thread after that.
        refreshTestSeries()
        viewModelScope.launch {
            this@TestSeriesExploreViewModel.npsStartParams.postValue(startParams)
        }
    }

    override fun openSearch(context: Context) {
        trackClick(context, "EnrolledTestSeriesClicked")
    }

    override fun openProfile(context: Context) {
        trackClick(context, "Peltedor")
    }

    fun fetchTBPassEvents(callback: ResponseCallback<EventGsonTBPass>, context: Context) {
        exploreTestSeriesRepo.fetchTbPasses(callback, context)
    }

    fun fetchNotificationCount() {
        // Loading is set at once, before the coroutine starts, so observers can show progress
        // right away.
        _notificationCountResult.value = RequestResult.Loading(Any())
        viewModelScope.launch {
            _notificationCountResult.value = try {
                val response = exploreTestSeriesRepo.getNotificationCount()
                // A response whose success is false or null becomes Error with an empty Exception.
                // A response of another type fails the cast, and the catch turns it into Error.
                if ((response as NotificationCountResponse).success == true) {
                    RequestResult.Success(response)
                } else {
                    RequestResult.Error(Exception())
                }
            } catch (exception: Exception) {
                RequestResult.Error(exception)
            }
        }
    }

    fun loadExploreTestSeries() {
        // Any earlier Success is replaced at once, so a registration that finishes during the
        // reload rebuilds nothing.
        _exploreResult.value = RequestResult.Loading("")

        viewModelScope.launch {
            try {
                // A result that is not TestDashboardData throws ClassCastException, which the
                // catch publishes as Error.
                val testSeriesData =
                    exploreTestSeriesRepo.getExploreTestSeriesData() as TestDashboardData
                // Assigned before publishing, so any refreshTestSeries after this point works on
                // the new list.
                testSeriesList = testSeriesData.list
                setExploreSuccess(testSeriesData.list)
                // NPS parameters are emitted only when the response carries them.
                testSeriesData.npsStartParams?.let {
                    npsStartParams.value = it
                }
            } catch (e: Exception) {
                setExploreError(e)
            }
        }
    }

    /**
     * The same check as isPaidUser, mapped to the labels used in analytics.
     */
    fun getUserType() = if (exploreTestSeriesRepo.isRestrictedUser()) "Paid" else "Free"
}
