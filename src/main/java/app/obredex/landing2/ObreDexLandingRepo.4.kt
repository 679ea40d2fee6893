package app.obredex.landing2

import app.prefs.AppPrefs
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.ComponentSequenceResponse
import com.dornerio.tbapp.models.misc.GoalLandingVersionWiseUIComponentsList
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPurchaseButtonItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetGoalTestSeriesResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.CgCouponResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateData
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.network.BaseRepository
import instances.SharedServiceHolder
import validity.GoalValidityFormatter

class ObreDexLandingRepo : BaseRepository() {

    private var couponMatched = false
    private var hasPendingCoupon = false

    private fun buildOverviewResponse(
        goal: GoalResponse,
        goalFacultyResponse: GoalFacultyResponse,
        goalsSubscriptionResponse: GoalSubscriptionsResponse,
        builtComponentsList: List<UIComponent>,
        appBannerData: AppBannerData?,
        discountOfferCouponModel: ObreDexDiscountOfferCouponModel?,
        purchaseStateData: TalsaLiaStateData?,
        similarGoalProducts: List<Any>,
        payInEmiThumbUrlsList: List<PaymentPartnerInfo>?,
        showLiveGoalUi: Boolean,
        coursesResponse: CoursesResponse?,
        testSeriesResponse: GetGoalTestSeriesResponse,
        goalCaltaZaModel: OngoingSeriesModel,
        tagStatsResponse: GoalTagStatsResponse,
        subjectsResponse: SubjectsResponse?,
        cgCoupons: CgCouponResponse?,
        feedbackFormsResponse: GetGoalFeedbackQuestionsResponse?
    ): SyriLinOverviewResponse {
        val overviewItemList = mutableListOf<Any>()
        // Both flags are cleared before every build so that values from an earlier call cannot
        // leak into this response's showGoalLandingUi. Anything that sets them during the loop
        // below affects this build only.
        couponMatched = false
        hasPendingCoupon = false

        // Items are appended in the order of builtComponentsList, so that list alone decides
        // screen order. Unknown ids add nothing, and a repeated id adds its section again.
        builtComponentsList.forEach { component ->
            when (component.id) {
                "coupon" -> {
                    addSubscriptionOrCoupon(
                        discountOfferCouponModel,
                        overviewItemList,
                        purchaseStateData, showLiveGoalUi
                    )
                }
                "peltedor" -> {
                    addPeltedorData(goal, overviewItemList)
                }
                "goal_features" -> {
                    addPitchesItem(overviewItemList, goal, goalsSubscriptionResponse)
                }
                "study_planner" -> {
                    addStudyPlan(overviewItemList, goal)
                }
                "test_series" -> {
                    addTestSeriesSection(
                        testSeriesResponse,
                        goal,
                        overviewItemList,
                        goalsSubscriptionResponse
                    )
                }
                "live_series" -> {
                    addCaltaZa(
                        goalCaltaZaModel,
                        overviewItemList,
                        goal,
                        tagStatsResponse,
                        goalsSubscriptionResponse
                    )
                }
                "banners" -> {
                    // Banners are skipped when the live goal UI is shown or when no banner data
                    // arrived.
                    if (appBannerData != null && !showLiveGoalUi)
                        addBanners( overviewItemList, appBannerData, goal, discountOfferCouponModel?.coupon)
                }
                "about_goal"->{
                    addAboutTheGoal(overviewItemList,goal,true)
                }
                "pay_in_3" -> {
                    // A null or empty partner list adds no pay-in-3 item.
                    val validPayIn = !payInEmiThumbUrlsList.isNullOrEmpty()
                    if(validPayIn)
                        addPayIn3Component( goal.data.goal.goalId, goal.data.goal.goalProperties?.title?:"", payInEmiThumbUrlsList.orEmpty(), overviewItemList)
                }
                "similar_goals" -> {
                    addSimilarGoals(overviewItemList, similarGoalProducts, goal.data.goal.goalId, showLiveGoalUi)
                }
                "top_educators" -> {
                    addTopEducators(goalFacultyResponse, overviewItemList, goal)
                }
                "faq" -> {
                    addFaqItem(goal, overviewItemList)
                    // The purchase button has no component id of its own. It appears only directly
                    // after the FAQ, and only if "faq" is in the list.
                    addPurchaseButton(overviewItemList, goal, goalsSubscriptionResponse)
                }
                "success_stories" -> {
                    addStudentStories(goal, overviewItemList)
                }
                "courses" -> {
                    addCoursesItem(
                        coursesResponse,
                        tagStatsResponse,
                        goal,
                        goal.data.goal.goalId,
                        overviewItemList,
                        DalteViaLanguage(false, "Course Language")
                    )
                }
                "feedback_form"->{
                    addFeedbackForms(feedbackFormsResponse, overviewItemList)
                }
            }
        }

        val subscription = getFirstSubscription(goalsSubscriptionResponse)
        // Only the first carousel entry's url is checked. A null or empty list, or an empty first
        // url, sends no carousel at all.
        val quadeRia = if (goal.data.goal.goalProperties?.quadeRia.isNullOrEmpty() || goal.data.goal.goalProperties?.quadeRia?.get(0)?.url.isNullOrEmpty()) {
            null
        } else {
            goal.data.goal.goalProperties?.quadeRia
        }

        return SyriLinOverviewResponse(
            superOverviewDataList = overviewItemList,
            superOverviewGoalFullName = goal.data.goal.goalId,
            superOverviewGoalName = goal.data.goal.goalProperties?.title.orEmpty(),
            goalSubscriptionListItem = subscription,
            pitchList = quadeRia,
            showGoalLandingUi = !(hasPendingCoupon || couponMatched),
            customerGluCampaign = goal.data.goal.goalProperties?.customerGluCampaign,
            gameCampaign = cgCoupons?.data?.gamePlayedDetails?.gameCampaign,
            showPopup = feedbackFormsResponse?.data?.showPopup ?: false
        )
    }
    
    private fun addPayIn3Component( goalId : String, title: String, paymentPartners : List<PaymentPartnerInfo>, overviewItemsList: MutableList<Any>) {
        // Remote config is read on each call. The component also stays hidden when that config is
        // missing or marked invisible.
        val componentDetails = RemoteConfigHelper.getInstance().payInEmiComponentDetails
        if (paymentPartners.isNotEmpty()) {
            if (componentDetails != null && componentDetails.isVisible) {
                overviewItemsList.add(PayIn3ComponentUIModel(goalName = title, goalProductId = goalId,  products = paymentPartners))
            }
        }
    }

    private fun addPurchaseButton(
        overViewItemsList: MutableList<Any>,
        goal: GoalResponse,
        goalSubs: GoalSubscriptionsResponse
    ) {

        val progressText = formatSubscriptionProgress(goalSubs)
        val title = goal.data.goal.goalProperties?.title ?: ""

        val goalName = goal.data.goal.goalId
        val showEntirePrice = !goalSubs.data.goalMetaProperties.showEntirePrice

        overViewItemsList.add(
            SyriLinPurchaseButtonItem(title, progressText, goalName, showEntirePrice)
        )
    }

    /**
     * This returns on the first match. An empty list gives false.
     */
    private fun hasFeedbackFormComponent(componentsList: List<UIComponent>) : Boolean {
        componentsList.forEach { component ->
            when (component.id) {
                "feedback_form" -> {
                    return true
                }
            }
        }
        return false
    }

    private fun addCurrPdfCard(
        overViewItemsList: MutableList<Any>,
        goal: GoalResponse
    ) {
        val pdfUrl = goal.data.goal.goalProperties?.currPdf?.url
        val title = goal.data.goal.goalProperties?.currPdf?.title ?: ""
        val goalName = goal.data.goal.goalId
        val actualGoalName = goal.data.goal.goalProperties?.title ?: ""
        val goalDescription = goal.data.goal.goalProperties?.primaryTitle ?: ""
        val progressText = getSubscriptionProgress()
        val currPdf = goal.data.goal.currPdf
        val pdfThumbnail = goal.data.goal.goalProperties?.icon ?: ""
        val id = goal.data.goal.goalProperties?.currPdf?.id ?: ""
        overViewItemsList.add(
            SyriLinCardPitchItem(
                currGoalFullName = goalName,
                title = actualGoalName,
                description = goalDescription,
                subscriptionProgress = progressText,
                currPdf = currPdf,
                pitchTagTxt = title,
                pitchTagColor = pdfThumbnail,
                pitchProvider = id
            )
        )
    }

    /**
     * Either a "coupon" or a "top_component" entry is enough to return true.
     */
    private fun hasCouponOrTopComponent(componentsList: List<UIComponent>) : Boolean {
        componentsList.forEach { component ->
            when (component.id) {
                "coupon" -> {
                    return true
                }

                "top_component" -> {
                    return true
                }
            }
        }
        return false
    }

    private fun addPitchesItem(
        overViewItemsList: MutableList<Any>,
        goal: GoalResponse,
        subscriptionData: GoalSubscriptionsResponse
    ) {

        var progressText = ""
        // Progress stays an empty string when there is no subscription. Otherwise it reads
        // "months/days" from the first subscription only; months 3 and days 12 give "3/12".
        if (!subscriptionData.data?.subscriptions.isNullOrEmpty()) {
            val (months, days) = GoalValidityFormatter.format(subscriptionData.data!!.subscriptions!!.first())
            // toInt() drops any fractional part of months before formatting.
            progressText = "${months.toInt()}/${days}"
        }

        // The pass pitch needs both the goal flag and the absence of an active global pass.
        val showPassPitch = goal.data.goal.goalProperties?.showPassPitch == true && !AppPrefs.hasActiveGlobalPass()

        val pitchNumbers = goal.data.goal.goalProperties?.pitchNumbers
        // No pitches item is added when pitchNumbers is null or empty.
        if (pitchNumbers?.isNotEmpty() == true) {
            val title = goal.data.goal.goalProperties?.title ?: ""
            val pitchNumbers = goal.data.goal.goalProperties?.pitchNumbers!!
            val goalName = goal.data.goal.goalId
            val pitchTitle = goal.data.goal.goalProperties?.pitchTitle ?: ""
            val targetList = buildTargetList(goal)
            val showGlobalPassLimitedOffer = showPassPitch
            // The mock test count is read from remote config only when the pass pitch is shown,
            // and is null otherwise.
            val mockUrl = if (showPassPitch) RemoteConfigHelper.getInstance().mockTestsCount else null
            val showEntirePrice = !subscriptionData.data.goalMetaProperties.showEntirePrice
            overViewItemsList.add(
                SyriLinPitchesItem(
                    title = title,
                    subscriptionProgress = progressText,
                    pitchNumberList = pitchNumbers,
                    currGoalFullName = goalName,
                    pitchTitle = pitchTitle,
                    targetList = targetList,
                    showGlobalPassLimitedOffer = showGlobalPassLimitedOffer,
                    mockUrl = mockUrl,
                    showEntirePrice = showEntirePrice
                )
            )
        }
    }

    /**
     * This returns on the first "courses" entry, and gives false for an empty list.
     */
    private fun hasCoursesComponent(componentsList: List<UIComponent>) : Boolean {
        componentsList.forEach { component ->
            when (component.id) {
                "courses" -> {
                    return true
                }
            }
        }
        return false
    }


    private fun buildLandingComponents(componentsResponse: ComponentSequenceResponse): GoalLandingVersionWiseUIComponentsList {

        // Only the first parent component is read, and only when its type is "goalLandingPage".
        // Hidden entries are dropped. Any other case yields an empty sequence instead of null.
        val v1ComponentsList =
            componentsResponse.data.parentComponents?.get(0)?.takeIf { it.type == "goalLandingPage" }?.componentSequences?.filter {!it.isHidden}?.sortedWith(ComponentWeightComparator1())
                ?: emptyList()
        val v2ComponentsList =
            componentsResponse.data.parentComponents?.get(0)?.takeIf { it.sequencesV2 != null && it.type == "goalLandingPage" }?.sequencesV2?.filter {!it.isHidden}?.sortedWith(ComponentWeightComparator2())
                ?: emptyList()
        val v3ComponentsList =
            componentsResponse.data.parentComponents?.get(0)?.takeIf { it.sequencesV3 != null && it.type == "goalLandingPage" }?.sequencesV3?.filter {!it.isHidden}?.sortedWith(ComponentWeightComparator3())
                ?: emptyList()
        // goalId comes from the first parent whatever its type, and falls back to an empty string
        // when there are no parents.
        val goalId = componentsResponse.data.parentComponents?.let { it.firstOrNull()?.goalId } ?: ""
        val v2Menu = componentsResponse.data.v2Menu
        val goalLandingPagesList = GoalLandingVersionWiseUIComponentsList(
            goalId = goalId,
            v1Sequence = v1ComponentsList,
            v2Sequence = v2ComponentsList,
            v3Sequence = v3ComponentsList,
            v2MenuList = v2Menu,
            )

        // Every build overwrites the stored sequences, goal id and menu with this response's
        // values as JSON, including empty lists.
        AppPrefs.setGoalLandingComponentsV1(SharedServiceHolder.service.toJson(goalLandingPagesList.v1Sequence))
        AppPrefs.setGoalLandingComponentsV2(SharedServiceHolder.service.toJson(goalLandingPagesList.v2Sequence))
        AppPrefs.setGoalLandingComponentsV3(SharedServiceHolder.service.toJson(goalLandingPagesList.v3Sequence))
        AppPrefs.setGoalLandingComponentsGoalId(goalLandingPagesList.goalId)
        AppPrefs.setGoalLandingV2Menu(SharedServiceHolder.service.toJson(goalLandingPagesList.v2MenuList))
        return goalLandingPagesList
    }

    /**
     * sortedWith is stable, so components with equal weight keep the order the server sent them
     * in. Lower weight comes first.
     */
    private class ComponentWeightComparator1 : Comparator<UIComponent> {
        override fun compare(o1: UIComponent, o2: UIComponent): Int {
            return o1.weight.compareTo(o2.weight)
        }
    }

    /**
     * This orders by weightInSequenceV2 rather than weight, so the same components can sort
     * differently in each sequence.
     */
    private class ComponentWeightComparator2 : Comparator<UIComponent> {
        override fun compare(o1: UIComponent, o2: UIComponent): Int {
            return o1.weightInSequenceV2.compareTo(o2.weightInSequenceV2)
        }
    }
    private class ComponentWeightComparator3 : Comparator<UIComponent> {
        override fun compare(o1: UIComponent, o2: UIComponent): Int {
            return o1.weightInSequenceV3.compareTo(o2.weightInSequenceV3)
        }
    }

}
