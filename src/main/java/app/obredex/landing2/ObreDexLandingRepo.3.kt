package app.obredex.landing2

import download3.DateFormatter
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MiniGoalOverviewComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetGoalTestSeriesResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormQuestions
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.CgCouponResponse
import com.dornerio.tbapp.models.tb_super.goalpage.CustomerGluCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateData
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.network.BaseRepository

internal class ObreDexLandingRepo : BaseRepository() {
    private var goalSubscriptions: GoalSubscriptionsResponse? = null

    // Add Feedback forms item to the result list
    private fun addFeedbackForms(getGoalFeedbackQuestionsResponse: GetGoalFeedbackQuestionsResponse?, resultList: MutableList<Any>) {
        val feedbackForms = ArrayList<FeedbackFormQuestions>()
        if (getGoalFeedbackQuestionsResponse != null) {
            getGoalFeedbackQuestionsResponse.data?.feedbackForms?.let {
                it.forEach { form ->
                    if (form != null) {
                        form.options?.let { options ->
                            options.removeAll { option -> option == null }
                            // A null id or title becomes an empty string rather than dropping the
                            // form.
                            feedbackForms.add(FeedbackFormQuestions(form.id ?: "", form.title ?: "", options))
                        }
                    }
                }
            }

            // The feedback item is added only if at least one form survived the filtering.
            if (feedbackForms.isNotEmpty()) {
                resultList.add(FeedbackFormData(feedbackForms = feedbackForms))
            }
        }
    }

    private fun addTopEducators(response: GoalFacultyResponse?, resultList: MutableList<Any>, goal: GoalResponse) {
        if (response != null) {
            val faculties = response.data.faculties
            // Nothing is added when the faculty list is null or empty; title and heading fall back
            // to empty strings.
            if (!faculties.isNullOrEmpty()) {
                val title = goal.data.goal.goalProperties?.title ?: ""
                val heading = goal.data.goal.goalProperties?.heading ?: ""
                val goalId = goal.data.goal.goalId
                resultList.add(SyriLinFacultyListItem(
                    faculties,
                    title,
                    heading,
                    goalId = goalId
                ))
            }
        }
    }

    private fun addSubscriptionExpiry(resultList: MutableList<Any>, goalId: String) {
        // The expiry card is added only when DateFormatter reports an expiry for this goal.
        if (DateFormatter.hasExpiry(goalId)) {
            val expiryModel = DateFormatter.getExpiry(goalId)
            val expiryItem = SubscriptionExpiredUIModel(
                goalSubscriptionData = expiryModel
            )

            resultList.add(expiryItem)
        }
    }

    private fun addCaltaZa(
        response: OngoingSeriesModel?,
        resultList: MutableList<Any>,
        goal: GoalResponse,
        tagStats: GoalTagStatsResponse,
        goalSubscriptionsResponse: GoalSubscriptionsResponse?
    ) {
        var pitchTitle = "Test Series"
        var pitchSubHeading= "Test Series"
        var pitchIcon = ""

        // Every pitch of type "live_series" overwrites the values, so the last matching pitch
        // wins; with none, the "Test Series" defaults and an empty icon stay.
        goal.data.goal.goalProperties?.pitches?.forEach {
            if(it.type == "live_series"){
                // For example, a count of 12 and a heading of "Mock Tests" give "12 Mock Tests".
                pitchTitle = "${it.count} ${it.heading}"
                pitchSubHeading = it.subHeading
                pitchIcon = it.icon
            }
        }

        val tagStatsList = tagStats.data?.masterClassSeries

        // Marks only the first tag as selected, and does so on the response object itself, before
        // knowing whether the card will be added at all.
        if(!tagStatsList.isNullOrEmpty()) tagStatsList[0].selected = true


        // No card is added without ongoing series, even though tag selection above has already
        // been applied.
        if (response != null && !response.details.ongoingSeries.isNullOrEmpty()) {
            val data = response.details.ongoingSeries
            // hidePrice is true only when showEntirePrice is false; a missing value at any level
            // gives false.
            val masterClassItem = SyriLinMasterClassItem(
                title = pitchTitle,
                subHeading = pitchSubHeading,
                cardList = data,
                tagsList = tagStatsList,
                pitchIcon = pitchIcon,
                hidePrice = goalSubscriptionsResponse?.data?.goalMetaProperties?.showEntirePrice?.not() ?: false
            )
            resultList.add(masterClassItem)
        }
    }

    private fun buildLandingResponse(
        goalId: String,
        sequence: List<UIComponent>,
        testSeries: GetGoalTestSeriesResponse?,
        goal: GoalResponse,
        subjects: SubjectsResponse?,
        masterClassSeries: OngoingSeriesModel?,
        topEducators: GoalFacultyResponse?,
        courseList: CoursesResponse?,
        tagStats: GoalTagStatsResponse,
        subscriptions: GoalSubscriptionsResponse?,
        scholarshipItems: List<Any>?,
        coupon: Coupon?,
        banners: AppBannerData?,
        obreDexDiscountOfferCouponModel: ObreDexDiscountOfferCouponModel?,
        talsaLiaStateData: TalsaLiaStateData?,
        hindiAvailableCourses: DalteViaLanguage?,
        similarGoals: List<Any>,
        payIn3Partners: List<PaymentPartnerInfo>?,
        hidePrice: Boolean,
        cgCoupon: CgCouponResponse?,
        feedbackForms: GetGoalFeedbackQuestionsResponse?
    ): SyriLinResponse {
        fillThemeImages(goal)

        val resultList = ArrayList<Any>()

        // Kept in a field; each build replaces the previous value, including with null.
        goalSubscriptions = subscriptions

        val subscription = getFirstSubscription(subscriptions)

        // The expiry item always comes first, ahead of every sequence-driven component.
        addSubscriptionExpiry(resultList, goalId)

        // The result list follows the order of sequence. Unknown ids add nothing, and a repeated
        // id adds its section again.
        for (item in sequence) {
            var isCollectionEmpty = false
            var goalTitle = ""

            when (item.id) {
                "top_component" -> addTopComponent(
                    goal,
                    subscriptions,
                    resultList,
                    subscription,
                    talsaLiaStateData,
                    obreDexDiscountOfferCouponModel
                )
                "banners" -> if (banners != null) {
                    addBanners(
                        resultList,
                        banners,
                        goal,
                        coupon
                    )
                }
                "pay_in_3" -> {
                    isCollectionEmpty = payIn3Partners.isNullOrEmpty()

                    // The explicit null check lets the compiler treat payIn3Partners as non-null,
                    // since the emptiness result is held in a separate variable.
                    if (!isCollectionEmpty && payIn3Partners != null) {
                        goalTitle = goal.data.goal.goalProperties?.title ?: ""
                        addPayIn3Component(goalId, goalTitle, payIn3Partners, resultList)
                    }
                }
                "courses" -> addCoursesItem(
                    courseList,
                    tagStats,
                    goal,
                    goalId,
                    resultList,
                    hindiAvailableCourses
                )
                "about_goal" -> addAboutTheGoal(resultList, goal, false)
                "feedback_form" -> addFeedbackForms(feedbackForms, resultList)
                "peltedor" -> addPeltedorData(goal, resultList)
                "study_notes" -> addDrariRoSection(subjects, resultList, goal)
                "study_planner" -> addStudyPlan(resultList, goal)
                "practice" -> addPracticeItems(subjects, resultList, goal)
                "goal_features" -> addPitchesItem(resultList, goal, subscriptions)
                "live_series" -> addCaltaZa(masterClassSeries, resultList, goal, tagStats, subscriptions)
                "test_series" -> addTestSeriesSection(testSeries, goal, resultList, subscriptions)
                "faq" -> addFaqItem(goal, resultList)
                "success_stories" -> addStudentStories(goal, resultList)
                "similar_goals" -> addSimilarGoals(resultList, similarGoals, goalId, hidePrice)
                "coupon" -> addSubscriptionOrCoupon(obreDexDiscountOfferCouponModel, resultList, talsaLiaStateData, hidePrice)
                "goal_pass" -> addCurrPdfCard(resultList, goal)
                "top_educators" -> addTopEducators(topEducators, resultList, goal)
                "scholarship_tests" -> {
                    goalTitle = goal.data.goal.goalProperties?.title ?: ""
                    isCollectionEmpty = scholarshipItems.isNullOrEmpty()

                    if (!isCollectionEmpty && scholarshipItems != null) {
                        // The heading is added only when there is at least one scholarship item.
                        // Items that are not ScholarshipTest are added unchanged.
                        resultList.add(TbSelectScholarshipTestHeading())
                        scholarshipItems.forEach {
                            if (it is ScholarshipTest) {
                                // Stamps the goal id and title onto each test in place, so the
                                // items carry them into the list.
                                it.data.tests?.forEach { test ->
                                    test.goalId = goalId
                                    test.goalTitle = goalTitle
                                }
                            }
                            resultList.add(it)
                        }
                    }
                }
                else -> {
                }
            }
        }

        // The goal title falls back to an empty string when goal properties are absent.
        val goalTitle = goal.data.goal.goalProperties?.title ?: ""
        val customerGluCampaign: CustomerGluCampaign? = goal.data.goal.goalProperties?.customerGluCampaign
        val gameCampaign: GameCampaign? = cgCoupon?.data?.gamePlayedDetails?.gameCampaign
        return SyriLinResponse(
            resultList,
            goalTitle,
            goalId,
            customerGluCampaignData = customerGluCampaign,
            gameCampaignData = gameCampaign,
            showNPSFeedbackPopup = feedbackForms?.data?.showPopup ?: false,
            subscription = subscription
        )
    }

    private fun addTopComponent(
        goal: GoalResponse,
        subscriptions: GoalSubscriptionsResponse?,
        resultList: MutableList<Any>,
        subscription: GoalSubscription?,
        talsaLiaStateData: TalsaLiaStateData?,
        obreDexDiscountOfferCouponModel: ObreDexDiscountOfferCouponModel?
    ) {
        val list = ArrayList<Any>()

        // Only the first carousel entry's url is used; an absent or empty carousel gives an empty
        // string.
        val quadeRiaUrl = if (!goal.data.goal.goalProperties?.quadeRia.isNullOrEmpty()){
            goal.data.goal.goalProperties!!.quadeRia!![0].url
        }else{
            ""
        }

        addMiniGoalTopComponent(
            subscription,
            talsaLiaStateData,
            obreDexDiscountOfferCouponModel,
            list,
            quadeRiaUrl
        )

        // Pitches, Peltedor, about-the-goal and the study plan are nested inside this one
        // component. If sequence also names those sections, they are added again as separate
        // top-level items.
        addPitchesItem(list, goal, subscriptions)

        addPeltedorData(goal, list)
        addAboutTheGoal(list, goal, false)
        addStudyPlan(list, goal)

        // The whole overview goes into the result list as a single item.
        resultList.add(MiniGoalOverviewComponent(
            subComponents = list
        ))
    }
}
