package app.obredex.landing2

import android.text.TextUtils
import app.network.api.LandingPageService
import app.network.api.SearchApi
import app.prefs.AppPrefs
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import app.prefs.SubscriptionStore
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateData
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Builds the landing page response for one goal, combining network fetches with coupon and
 * purchase state kept in CouponStore and SubscriptionStore.
 */
class ObreDexLandingRepo : BaseRepository() {

    private val courseMapper = SuperCommonRepo()

    private val goalApi: SearchApi = retrofit.create(SearchApi::class.java)

    private val cacheHelper = GoalSubscriptionPageRepo()

    private val lazyApi by lazy { TestBookSelectRepo() }

    var extraParams: MutableMap<String, String> = mutableMapOf()
        private set

    private var couponMatched = false
    private var hasPendingCoupon = false

    private var goalSubscriptions: GoalSubscriptionsResponse? = null

    private val couponMapper by lazy { CgCouponMapper() }

    private val landingPageService: LandingPageService =
        retrofit.create(LandingPageService::class.java)

    fun getSelectedGoalName(): String {
        return AppPrefs.getName()
    }

    suspend fun getPageData(
        goalId: String,
        components: List<UIComponent>,
        dalteViaLanguage: DalteViaLanguage,
        isCourseAccess: Boolean
    ): SyriLinResponse = withContext(ioDispatcher) {
        // Each of these first three calls is awaited as soon as it starts, so they run one after
        // another. The class id lists below need the tag data first.
        val tagDataDeferred = async { fetchTagData(goalId, dalteViaLanguage) }
        val tagData = tagDataDeferred.await()
        val ongoingClassIds = getClassIdList(tagData)
        val allClassId = getClassIds(tagData)
        val fetchGoalPageDeferred = async { fetchGoalPage(goalId) }
        val fetchGoalPageResponse = fetchGoalPageDeferred.await()
        val fetchGoalTopperInfo = async { fetchGoalPromotionState(goalId) }.await()
        if (fetchGoalTopperInfo.success) {
            ComponentStateHelper.setPromotionState(
                goalId,
                fetchGoalTopperInfo.data.promotionState
            )
        }

        val faculty = async { fetchGoalFaculty(goalId) }
        // Courses are fetched only when a live series component is present and the tag data yields
        // class ids. Otherwise this stays null and its later await gives null.
        val fetchCourse = if (hasCaltaZa(components) && allClassId.isNotEmpty()) {
            async { fetchCourses(allClassId, goalId, dalteViaLanguage) }
        } else null
        val upcomingTestsDeferred = if (hasFaqs(components)) {
            async { fetchGoalTestSeries(goalId) }
        } else null
        val drariRo = if (hasDrariRo(components)) {
            async { fetchSubjects(goalId) }
        } else null
        val classIds = if (hasTestSeries(components) && ongoingClassIds.isNotEmpty()) {
            async { fetchOngoingSeries(goalId, ongoingClassIds) }
        } else null
        val goalRecommendedSubscriptions = async { fetchGoalSubscriptions(goalId) }
        // This call is made directly rather than through async, so it finishes before the coupon
        // logic below runs.
        val similarGoals = fetchFacultyItems(goalId)

        var selectedCoupons: Coupon? = null
        var subscriptionData: TalsaLiaStateData? = null
        if (hasSecondaryCourses(components)) {
            // Reuse the stored coupon and purchase state when both exist, otherwise fetch them
            if (CouponStore.getCouponDataByGoalId(goalId) != null &&
                SubscriptionStore.getSubscriptionData(goalId) != null
            ) {
                // The stored coupon is used only if this second read of the purchase state returns
                // null. Otherwise the stored purchase state wins and selectedCoupons stays null.
                subscriptionData =
                    SubscriptionStore.getSubscriptionData(goalId)
                if (subscriptionData == null) {
                    selectedCoupons =
                        CouponStore.getCouponDataByGoalId(goalId)
                }
            } else {
                subscriptionData =
                    cacheHelper.getTalsaLiaState(goalId).data
                selectedCoupons =
                    subscriptionData.coupon
                val subscription = subscriptionData.subscription
                val isUserState = subscriptionData.showComponent
                // An active subscription that should be shown is saved for reuse on later loads,
                // and any coupon is dropped so only one offer reaches the page.
                if (isUserState == true &&
                    subscription != null &&
                    subscriptionData.showComponent == true
                ) {
                    SubscriptionStore.saveSubscriptionData(
                        subscriptionData
                    )
                    selectedCoupons = null
                } else if (selectedCoupons != null) {
                    val savedCouponData =
                        CouponStore.getCouponData()
                    // An empty saved goal id means no coupon is saved. The coupon is written only
                    // when a saved one belongs to a different goal.
                    val savedGoalId = savedCouponData?.goalId ?: ""
                    if (!TextUtils.isEmpty(savedGoalId) && savedGoalId != goalId) {
                        CouponStore.setCouponData(
                            selectedCoupons.goalId,
                            selectedCoupons
                        )
                    }
                    // On the coupon path the purchase state is cleared, so at most one of coupon
                    // and purchase state stays non-null.
                    subscriptionData = null
                } else {
                    subscriptionData = null
                    selectedCoupons = null
                }
            }

        }
        val fetchRecommendedGoalSubscriptionDeferred =
            async { fetchRecommendedGoalSubscriptions(goalId) }
        val fetchRecommendedGoalSubscriptionResponse =
            fetchRecommendedGoalSubscriptionDeferred.await()

        val allowedPaymentPartners =
            filterPaymentPartners(
                fetchGoalPageResponse.data.goal.goalProperties?.allowedPaymentPartners
            )
        // The first recommended subscription, or null when the list is empty.
        val subscription: GoalSubscription? =
            fetchRecommendedGoalSubscriptionResponse.data.subscriptions.getOrNull(0)

        // The offer model is built only when the purchase state has no subscription with a
        // non-empty id, and both a recommended subscription and a coupon exist.
        val couponData = if (subscriptionData?.subscription != null &&
            !subscriptionData?.subscription?.id.isNullOrEmpty()
        ) {
            null
        } else {
            if (subscription != null && selectedCoupons != null) {
                val couponInfoItems =
                    ComponentStateHelper.getComponentItems("coupons")
                // The old cost is the price before the discount and the current cost is the price
                // after it.
                val couponAmount = subscription.oldCost
                val couponAmountAfterDiscount = subscription.cost
                val couponValidity = subscription.validity
                val couponColor = couponInfoItems?.bgColors?.get(0)
                val couponImageUrl = couponInfoItems?.image
                val couponName = couponInfoItems?.title
                // A missing or empty uiType falls back to "daily".
                val couponType = if (!couponInfoItems?.uiType.isNullOrEmpty()) {
                    couponInfoItems?.uiType!!
                } else {
                    "daily"
                }
                ObreDexDiscountOfferCouponModel(
                    selectedCoupons,
                    couponAmount,
                    couponAmountAfterDiscount,
                    couponValidity,
                    couponColor,
                    couponImageUrl,
                    couponType,
                    couponName
                )
            } else null
        }

        // The sale banner is requested only when there is no coupon, no offer model and no
        // purchase state to show.
        val saleData =
            if (selectedCoupons == null && couponData == null && subscriptionData == null)
                safeAsync { fetchSaleBanner(goalId) }
            else null

        val similarGoalsDeferred = safeAsync { fetchSimilarGoals(goalId) }
        val cgCouponResponse =
            safeAsync { fetchCgCoupon(fetchGoalPageResponse) }
        val getGoalFeedbackQuestionsDeferred =
            if (hasFeedbackForm(components)) {
                async { fetchGoalFeedback(goalId) }
            } else null
        // Deferreds left null because their component is absent produce null here, and
        // buildSyriLin receives null for that section.
        val upcomingTestsResponse1 = upcomingTestsDeferred?.await()
        val upcomingTestsResponse = drariRo?.await()?.data
        val classesResponse = classIds?.await()
        val facultyResponse = faculty.await()
        val courseResponse = fetchCourse?.await()
        val recommendedGoalResponse = goalRecommendedSubscriptions.await()
        val saleResponse = saleData?.await()
        val similarGoalsResponse = similarGoalsDeferred.await()
        val cgCouponData = cgCouponResponse.await()
        val getGoalFeedbackQuestionsResponse = getGoalFeedbackQuestionsDeferred?.await()
        buildSyriLin(
            goalId,
            components,
            upcomingTestsResponse1,
            fetchGoalPageResponse,
            upcomingTestsResponse,
            classesResponse,
            facultyResponse,
            courseResponse,
            tagData,
            recommendedGoalResponse,
            similarGoals,
            selectedCoupons,
            saleResponse,
            couponData,
            subscriptionData,
            dalteViaLanguage,
            similarGoalsResponse,
            allowedPaymentPartners,
            isCourseAccess,
            cgCouponData,
            getGoalFeedbackQuestionsResponse
        )
    }

    suspend fun fetchFacultyItems(goalId: String): List<Any> {
        return lazyApi.getTestList(
            query = getRegisteredTestsQuery(),
            isSuper = true,
            goalId = goalId
        )
    }

    suspend fun loadSelectedGoalName(): String = withContext(ioDispatcher) {
        getSelectedGoalName()
    }

}
