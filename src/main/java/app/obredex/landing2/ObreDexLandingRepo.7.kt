package app.obredex.landing2

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateData
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import app.prefs.SubscriptionStore
import app.network.api.LandingPageService
import app.network.api.SearchApi

class ObreDexLandingRepo : BaseRepository() {

    private val api = getRetrofit().create(LandingPageService::class.java)
    private val cacheHelper = GoalSubscriptionPageRepo()
    private val ioDispatcher by lazy { RepoResourcesFactory.getInstance().getIoDispatcher() }
    private val repoResources by lazy { RepoResourcesFactory.getInstance() }
    private val courseMapper = SuperCommonRepo()
    private var hasPendingCoupon = false

    private var couponMatched: Boolean = false

    private var goalSubscriptions: GoalSubscriptionsResponse? = null

    private var extraParams: MutableMap<String, String> = mutableMapOf()

    private val searchApi = getRetrofit().create(SearchApi::class.java)

    /**
     * Loads every section of the super landing overview for [goalId] and combines them
     * into one response. Sections not present in [components] are skipped.
     */
    suspend fun getSyriLinOverviewData(
        goalId: String,
        components: List<UIComponent>,
        hasObreDexTabs: Boolean
    ): SyriLinOverviewResponse = withContext(ioDispatcher) {
        // The goal is awaited at once, so this load runs alone before the others. Payment partners
        // and rewards below both read goalRes.
        val goalData = async { goalPageLoader(goalId) }
        val goalRes = goalData.await()
        // Tag stats gate two later fetches. Live series needs getClassIds(), ongoing series needs
        // getClassIdList(), and either list being empty skips its fetch.
        val goalTagStats = async { goalTagDataLoader(goalId) }
        val clsStatsIds = goalTagStats.await().getClassIdList()
        val clsIds = goalTagStats.await().getClassIds()

        // Faculty and subscriptions are awaited only when the response is built, so they overlap
        // with the work that follows.
        val goalFacultyDataDeferred = async { goalFacultyLoader(goalId) }
        val subscriptionsDataDeferred = async { goalSubscriptionLoader(goalId) }
        val promotionDataDeferred = async { goalPromotionStateLoader(goalId) }

        val promoData = promotionDataDeferred.await()
        // The promotion state is saved only on success, so a failed call leaves any stored state
        // untouched.
        if(promoData.success){
            ComponentStateHelper.savePromotionState(goalId, promoData.data.promotionState)
        }
        val recommendedGoalsSubscriptionsDataDeferred =
            async { recommendedGoalSubscriptionLoader(goalId) }
        val recommendedGoalsSubscriptions = recommendedGoalsSubscriptionsDataDeferred.await()

        // Cached coupon and purchase state are used only when both are present;
        // otherwise the purchase state is fetched and cached again.
        val couponData: Coupon?
        val purchaseData: TalsaLiaStateData?
        if (CouponStore.getCoupon(goalId) != null && SubscriptionStore.getPurchaseState(goalId) != null) {
            purchaseData = SubscriptionStore.getPurchaseState(goalId)
            couponData = if (purchaseData == null) CouponStore.getCoupon(goalId) else null
        } else {
            val data = courseMapper.getTalsaLiaState(goalId).data
            // A user counts as subscribed only when showComponent is true and a subscription is
            // present. Then the purchase state is cached and no coupon is used.
            val isAlreadySubscribed = data.showComponent == true && data.subscription != null
            if(isAlreadySubscribed){
                SubscriptionStore.savePurchaseState(data)
                couponData = null
                purchaseData = data
            }else{
                couponData = data.coupon
                couponData?.let {
                    // The coupon is saved under its own goalId, not under the goalId passed in.
                    CouponStore.saveCoupon(it.goalId, it)
                }
                purchaseData = null
            }
        }

        // The first recommended subscription supplies the prices for the coupon offer. An empty
        // list gives null, and then no coupon model is built.
        val obreDexCoupons = recommendedGoalsSubscriptions.data.subscriptions.getOrNull(0)
        val allowedPaymentPartners =
            filterPaymentPartners(goalRes.data.goal.goalProperties?.allowedPaymentPartners)

        // The coupon offer is built only when there is no subscription id, a priced subscription
        // and a coupon.
        val couponModel = if ((purchaseData?.subscription == null || purchaseData?.subscription?.id.isNullOrEmpty()) && obreDexCoupons != null && couponData != null) {
            val uiConfig = ComponentStateHelper.getComponentStateItems("coupons")
            ObreDexDiscountOfferCouponModel(
                coupon = couponData,
                oldCost = obreDexCoupons.oldCost,
                cost = obreDexCoupons.cost,
                obreDexValidity = obreDexCoupons.validity,
                bannerBgColor = uiConfig?.bgColors?.get(0),
                icon = uiConfig?.image,
                title = uiConfig?.title,
                uiType = if (uiConfig?.uiType.isNullOrEmpty()) "daily" else uiConfig?.uiType!!
            )
        } else {
            null
        }

        val ongoingCaltaZaData =
            if (hasCaltaZa(components) && clsIds.isNotEmpty()) {
                async {
                    classesFetch(clsIds, goalId)
                }
            } else null

        val goalTestSeriesData = if (hasFaqs(components)) {
            async {
                testSeriesFetch(goalId)
            }
        } else null

        val drariRoData = if (hasDrariRo(components)) {
            async {
                subjectsFetch(goalId)
            }
        } else null

        val ongoingSeriesData = if (hasTestSeries(components)
            && clsStatsIds.isNotEmpty()
        ) {
            async {
                ongoingSeriesFetch(goalId, clsStatsIds)
            }
        } else {
            null
        }

        // The sale banner is loaded only when there is no coupon, no coupon model and no purchase
        // state.
        val bannerData = if (couponData == null && couponModel == null && purchaseData == null) {
            safeAsync {
                saleBannerLoader(goalId)
            }
        } else {
            null
        }
        val similarGoalsData = safeAsync {
            similarGoalsLoader(goalId)
        }

        val cgRewards = safeAsync {
            cgRewardLoader(goalRes)
        }

        val questionsData = if (hasFeedbackFormComponent(components)) {
            async {
                feedbackQuestionsLoader(goalId)
            }
        } else {
            null
        }

        return@withContext buildSyriLinOverview(
            goal = goalRes,
            faculty = goalFacultyDataDeferred.await(),
            goalSubscriptions = subscriptionsDataDeferred.await(),
            modularComponents = components,
            saleBannerData = bannerData?.await(),
            obreDexCouponModel = couponModel,
            alreadySubscribedData = purchaseData,
            similarGoals = similarGoalsData.await(),
            allowedPaymentPartners = allowedPaymentPartners,
            hasObreDexTabs = hasObreDexTabs,
            seriesData = ongoingCaltaZaData?.await(),
            testSeriesData = goalTestSeriesData?.await(),
            ongoingSeriesData = ongoingSeriesData?.await(),
            goalTagStats = goalTagStats.await(),
            drariRoData = drariRoData?.await()?.data,
            cgRewards = cgRewards.await(),
            questionsData = questionsData?.await()
        )
    }

}
