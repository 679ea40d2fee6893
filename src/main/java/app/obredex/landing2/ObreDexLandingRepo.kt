/*
 * Builds the ordered item lists for a goal's landing page and its overview page. It fetches the
 * goal, tag stats, subscriptions, purchase state, coupons and section content, then turns them
 * into UI model objects in the order given by a server-sent component sequence. getPageData and
 * getSyriLinOverviewData run their fetches concurrently inside withContext(ioDispatcher) and pass
 * the results to buildLandingResponse or buildOverviewResponse. Those two walk the component ids
 * and call one add helper per id, each appending to a shared MutableList<Any>. Several helpers
 * also write instance state: fillThemeImages fills extraParams, buildLandingResponse stores
 * goalSubscriptions for getSubscriptionProgress, and the coupon helpers set couponMatched and
 * hasPendingCoupon, which only buildOverviewResponse resets and reads. The filter methods re-fetch
 * one section and write it into a response that was already built, and the remaining suspend
 * methods post leads, feedback and click events.
 */
package app.obredex.landing2

import analytics.AnalyticsResponse
import analytics.SearchClickBody
import android.text.TextUtils
import app.network.api.JalvoZaApi
import app.network.api.LandingPageService
import app.network.api.SearchApi
import app.prefs.AppPrefs
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import app.prefs.SubscriptionStore
import app.query.shapes.GamePlayedDetails2
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.ComponentSequenceResponse
import com.dornerio.tbapp.models.misc.GoalLandingVersionWiseUIComponentsList
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MiniGoalOverviewComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MiniGoalTopComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPurchaseButtonItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetGoalTestSeriesResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormQuestions
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.PostFeedbackFormBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.Option
import com.dornerio.tbapp.models.tb_super.PageInfo
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.goalpage.CgCouponResponse
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.CustomerGluCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.MiniSimilarGoalsWrapper
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlanMeta
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlannerComponentData
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinPracticeSubjectsItems
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinStudySubjectsItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateData
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import download3.DateFormatter
import instances.SharedServiceHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import validity.GoalValidityFormatter

class ObreDexLandingRepo : BaseRepository() {

    /**
     * Goal-level client, also reached through goalService (the same instance). It serves the goal
     * page, faculty, tag stats, campaign coupon, feedback questions and lead posts.
     */
    internal val landingApi: JalvoZaApi = getRetrofit().create(JalvoZaApi::class.java)
    /**
     * Section-level client, exposed as landingPageService. It serves ongoing series, subjects,
     * goal test series and courses.
     */
    private val api: LandingPageService = getRetrofit().create(LandingPageService::class.java)
    /**
     * The TestBookSelectRepo is created on the first getLazyApi call and then reused;
     * fetchFacultyItems is its only caller here.
     */
    private val ioDispatcherLazy: Lazy<TestBookSelectRepo> = lazy { TestBookSelectRepo() }
    /**
     * Source of getGoalSubscriptions for both page builders; each builder calls it more than once
     * for the same goal.
     */
    internal val cacheHelper = GoalSubscriptionPageRepo()
    /**
     * Provides the sale banner (getGoalSaleBanner) and the purchase state with its coupon
     * (getTalsaLiaState) for a goal.
     */
    private val courseMapper = SuperCommonRepo()
    /**
     * Used only by postEntityEvents to send search click events.
     */
    private val goalApi: SearchApi = getRetrofit().create(SearchApi::class.java)
    /**
     * Holds eight theme image keys. fillThemeImages rewrites them on every buildLandingResponse,
     * and getRequestParams hands out this same map instance, so a caller holding it sees later
     * rewrites.
     */
    private var extraParams: MutableMap<String, String?> = mutableMapOf()

    /**
     * TellaNiaRepo is built on first access through getLazyDataSource; later calls return the same
     * instance.
     */
    private val lazyDataSource = lazy { TellaNiaRepo() }
    /**
     * Set to true by addSubscriptionOrCoupon and addMiniGoalTopComponent when a coupon with a goal
     * id is present. It is cleared only at the start of buildOverviewResponse and read only at its
     * end, so a landing build between overview builds can leave it true.
     */
    private var couponMatched = false
    /**
     * Set to true by addSubscriptionOrCoupon when the purchase state carries a subscription. It
     * shares couponMatched's reset and read points and jointly decides
     * shouldShowPurchaseButtonOnTop.
     */
    private var hasPendingCoupon = false

    /**
     * Returns the ids of the tag-stats master class series, dropping entries without an id. It
     * returns an empty list when data or the series list is null, which makes both page loaders
     * skip the ongoing-series fetch.
     */
    private fun collectMasterClassIds(
        response: GoalTagStatsResponse
    ) :ArrayList<String>{
        val ids = arrayListOf<String>()
        response.data?.masterClassSeries?.forEach {
            val id = it.id
            if(id!=null){
                ids.add(id)
            }

        }
        return ids
    }

    /**
     * Lazily creates the TellaNiaRepo on the first call; it is internal, so other classes in the
     * module can reach the shared instance.
     */
    internal fun getLazyDataSource(): TellaNiaRepo {
        return lazyDataSource.value
    }

    /** The goal's pitch images by section and theme ("courses_dark", ...), as the last goal page filled them. */
    fun getRequestParams(): Map<String, String?> = extraParams

    private fun getLazyApi(): TestBookSelectRepo {
        return ioDispatcherLazy.value
    }

    /**
     * Keeps only partners whose plan is exactly "payIn3", collected into a new ArrayList. A null
     * input yields null and a list with no match yields an empty list; both page builders then
     * skip the pay-in-3 section.
     */
    private fun filterPayIn3Plans(list: List<PaymentPartnerInfo>?): List<PaymentPartnerInfo>? {

        val filtered = list?.filterTo(arrayListOf()) {
            it.plan == "payIn3"
        }

        return filtered
    }

    /**
     * Derives theme image URLs for four pitch sections from the goal's pitches. For example, a
     * "courses" pitch with images {dark: u1, light: u2} sets courses_dark=u1 and courses_light=u2
     * and leaves the other six keys empty.
     */
    private fun fillThemeImages(
        response: GoalResponse
    ) {
        // Every key is reset first, so a goal without a given pitch or theme does not inherit the
        // image left over from the goal loaded before it.
        extraParams["test_series_dark"] = ""
        extraParams["test_series_light"] = ""
        extraParams["live_series_dark"] = ""
        extraParams["live_series_light"] = ""
        extraParams["study_notes_dark"] = ""
        extraParams["study_notes_light"] = ""
        extraParams["courses_dark"] = ""
        extraParams["courses_light"] = ""

        // Pitches of any other type are ignored. When two images share a theme, or two pitches
        // share a type, the later one overwrites the earlier value.
        response.data.goal.goalProperties?.pitches?.forEach {
            when (it.type) {
                "courses" -> {
                    val filteredImages = it.images
                    if (filteredImages != null) {
                        for (item in filteredImages) {
                            when (item.theme) {
                                "dark" -> {
                                     extraParams["courses_dark"] = item.url
                                }
                                "light" -> {
                                     extraParams["courses_light"] = item.url
                                }
                            }
                        }
                    }

                }
                "study" -> {
                    // Only the "study" pitch drops images whose url is null; the other three types
                    // store item.url as is, so a nullable url can be written into the map.
                    val filteredImages = it.images?.filterTo(arrayListOf()) {
                        it.url != null
                    }
                    if (filteredImages != null) {
                        for (item in filteredImages) {
                            when (item.theme){
                                "dark" -> {
                                     extraParams["study_notes_dark"] = item.url
                                }
                                "light" -> {
                                     extraParams["study_notes_light"] = item.url
                                }
                            }
                        }
                    }
                }
                "test_series" -> {
                    val filteredImages = it.images
                    if (filteredImages != null) {
                        for (item in filteredImages) {
                            when (item.theme){
                                "dark" -> {
                                    extraParams["test_series_dark"] = item.url
                                }
                                "light" -> {
                                    extraParams["test_series_light"] = item.url
                                }
                            }
                        }
                    }
                }
                "live_series" -> {
                    val filteredImages = it.images
                    if (filteredImages != null) {
                        for (item in filteredImages) {
                            when (item.theme){
                                "dark" -> {
                                    extraParams["live_series_dark"] = item.url
                                }
                                "light" -> {
                                    extraParams["live_series_light"] = item.url
                                }
                            }
                        }
                    }
                }
            }
        }

    }

 /**
  * Writes freshly fetched classes into every SyriLinCoursesItem of the landing list and re-marks
  * its tags so that only the tag whose id matches selectedTag is selected. Non-course items are
  * left untouched.
  */
 private   fun attachCoursesToLanding(
        mapped: CoursesResponse,
        landing: SyriLinResponse,
        selectedTag: TagStats
    ): SyriLinResponse {
        val resTags = mutableListOf<TagStats>()
        for (item in landing.itemsList.toMutableList()) {
            if (item is SyriLinCoursesItem) {

                item.coursesList = mapped.data.classes
                item.tagsList?.forEach {
                    // Each tag is rebuilt rather than edited. For example, tags [All Courses id
                    // "", Maths id "m1"] with selectedTag id "m1" become [All Courses unselected,
                    // Maths selected].
                    resTags.add(TagStats(it.count, it.id, it.titles, it.id == selectedTag.id))
                }
                item.tagsList = resTags.toMutableList()

            }
        }
        // The course items are mutated in place, so the response passed in already reflects the
        // new courses and tags before the copy is returned.
        return landing.copy()
    }

    /**
     * Does the same as attachCoursesToLanding for the overview response type. The items of the
     * overview list are mutated in place in the same way.
     */
    private fun attachCoursesToOverviewPage(
        mapped: CoursesResponse,
        landing: SyriLinOverviewResponse,
        selectedTag: TagStats
    ): SyriLinOverviewResponse {
        val resTags = mutableListOf<TagStats>()
        for (item in landing.itemsList.toMutableList()) {
            if (item is SyriLinCoursesItem) {

                item.coursesList = mapped.data.classes
                item.tagsList?.forEach {
                    resTags.add(TagStats(it.count, it.id, it.titles, it.id == selectedTag.id))
                }
                item.tagsList = resTags.toMutableList()

            }
        }
        return landing.copy()
    }

    /**
     * Adds an AboutTheGoalItem holding the goal title, description, description title and
     * curriculum PDFs. It is added only when a description exists; a null title or subtitle falls
     * back to an empty string. Landing calls pass isSubscribed=false, and the overview call passes
     * true.
     */
    private fun addAboutTheGoal(
        response: MutableList<Any>,
        goalResponse: GoalResponse,
        isSubscribed: Boolean
    ) {
        var title = ""
        var desc = ""
        var subTitle = ""
        val currentPdfs = goalResponse.data.goal.currPdf
        title = goalResponse.data.goal.goalProperties?.title?:""
        desc = goalResponse.data.goal.goalProperties?.description?:""
        subTitle = goalResponse.data.goal.goalProperties?.descriptionTitle?:""
        // Both halves of this test are true exactly when desc is non-empty, so a goal with a blank
        // description (null mapped to "") gets no about section.
        if (!TextUtils.isEmpty(desc) || desc.length != 0) {
            val mAbout =
                AboutTheGoalItem(title, desc, subTitle, isSubscribed, currentPdfs)
            response.add(mAbout)
        }
    }

    /**
     * Replaces the ongoing series list of each master class item, using an empty list when the
     * model has none. It then re-marks the tags the same way attachCoursesToLanding does, and
     * returns the same response instance after mutating it.
     */
    private fun attachMasterClass(ongoingSeriesModel: OngoingSeriesModel, landingResponse: SyriLinResponse,selectedTag :TagStats): SyriLinResponse {
        val resTags = mutableListOf<TagStats>()
        for (item in landingResponse.itemsList) {
            if (item is SyriLinMasterClassItem) {

                item.masterClassList = ongoingSeriesModel.details.ongoingSeries.orEmpty()
                item.tagsList?.forEach {
                    resTags.add(TagStats(it.count, it.id, it.titles, it.id == selectedTag.id))
                }
                item.tagsList = resTags.toMutableList()

            }
        }
        return landingResponse
    }

    /**
     * Adds the whole AppBannerData as a single list item after stamping each banner with the goal
     * id and title.
     */
    private fun addBanners(
        book: MutableList<Any>,
        banners: AppBannerData,
        goalResponse: GoalResponse,
        pendingCoupon: Coupon?
    ) {
        // Banners are skipped when there are none, or when a pending coupon carries a goal id. A
        // null coupon or a null goal id counts as empty for TextUtils.isEmpty, so banners show in
        // that case.
        if (!banners.data.isNullOrEmpty() && TextUtils.isEmpty(pendingCoupon?.goalId)) {
            // map is used only for its side effect of setting fields on each banner; the mapped
            // list is discarded.
            banners.data.map {
                it.goalID = goalResponse.data.goal.goalId
                it.goalTitle = goalResponse.data.goal.goalProperties?.title ?: ""
            }

            val appDisBanners = banners
            book.add(appDisBanners)
        }
    }

    /**
     * Adds at most one item. The purchase state wins when it has a subscription and sets
     * hasPendingCoupon. Otherwise a coupon with a non-empty goal id is added unless ignoreCoupon
     * is set, which the landing page fills from hidePrice and the overview from showLiveGoalUi.
     */
    private fun addSubscriptionOrCoupon(
        coupon: ObreDexDiscountOfferCouponModel?,
        book: MutableList<Any>,
        data: TalsaLiaStateData?,
        ignoreCoupon: Boolean = false
    ) {

        if(data?.subscription!=null){
            book.add(data)
            hasPendingCoupon= true
        } else {
            if (coupon?.coupon?.goalId != null && !TextUtils.isEmpty(coupon.coupon?.goalId)) {
                if (!ignoreCoupon) {
                    book.add(coupon)
                }
                // couponMatched is set even when ignoreCoupon suppressed the coupon item, so the
                // overview's purchase button still moves off the top in that case.
                couponMatched = true
            }
        }

    }

    /**
     * Chooses the payload for MiniGoalTopComponent in this order: the purchase state when it has a
     * subscription, else the coupon model when its coupon has a non-empty goal id (also setting
     * couponMatched), else the goal subscription itself. For example, with no purchase
     * subscription and a coupon for goal "g1", the payload is the coupon model.
     */
    private fun addMiniGoalTopComponent(
        subscription: GoalSubscription?,
        data: TalsaLiaStateData?,
        coupon: ObreDexDiscountOfferCouponModel?,
        book: MutableList<Any>,
        subscriptionLayout: String?
    ) {
        var localData: Any? = data
        val localCoupon: Coupon? = coupon?.coupon

        if (data?.subscription == null) {
            // The id is null when either the model or its inner coupon is missing, so the
            // following check falls through to the subscription payload.
            val localCouponID = if (localCoupon == null || coupon == null) {
                null
            } else {
                coupon.coupon?.goalId
            }

            if (localCouponID == null || TextUtils.isEmpty(coupon?.coupon?.goalId)) {

                localData = if (subscription != null) {
                    subscription
                } else {
                    null
                }
            } else {
                couponMatched = true
                localData = coupon
            }
        }

        // The component is added only when the goal has a subscription. Without one, nothing is
        // added even though couponMatched may already have been set above.
        if (subscription != null) {
            book.add(
                MiniGoalTopComponent(
                    subscriptionLayout,
                    localData,
                )
            )
        }
    }

    /**
     * Adds one SyriLinCoursesItem when both the courses response has classes and the tag stats
     * have classes. The heading, description and icon come from the goal's "courses" pitch, with
     * "Courses" and "Multiple Courses" as fallbacks.
     */
    private fun addCoursesItem(
        coursesResponse: CoursesResponse?,
        superCoursesResponse: GoalTagStatsResponse,
        response: GoalResponse,
        subscriptionLayout: String?,
        book: MutableList<Any>,
        courseLang: DalteViaLanguage,

    ) {
        var coursesTitle = "Courses"
        var coursesDesc: String? = "Multiple Courses"
        var icon: String? = ""

        response.data.goal.goalProperties?.pitches?.map {
            when (it.type) {
                "courses" -> {
                    // The heading joins count and heading text. For example, count 12 and heading
                    // "Courses" give "12 Courses"; if several "courses" pitches exist, the last
                    // one wins.
                    coursesTitle = "${it.count} ${it.heading}"
                    coursesDesc = it.subHeading
                    icon = it.icon
                }
            }
        }

        val tagResponses: ArrayList<TagStats>? = superCoursesResponse.data?.classes

        // Prepend a preselected "All Courses" tag
        if (!tagResponses.isNullOrEmpty()) {
            // This inserts into the list owned by the tag stats response, so the "All Courses" tag
            // stays in that response. Its id "" matches the first entry getClassIds produces; a
            // second call on the same response would insert another such tag.
            tagResponses.add(0, TagStats(null, "", "All Courses", false))
            tagResponses[0].isSelected = true

        }

        coursesResponse?.let {
            // A null or empty class list, or missing tags, adds nothing, so the courses id in the
            // sequence produces no item.
            if (!it.data.classes.isNullOrEmpty() && !tagResponses.isNullOrEmpty()) {

                book.add(
                    SyriLinCoursesItem(
                        coursesTitle,
                        coursesDesc,
                        it.data.classes,
                        tagResponses,
                        icon,
                        courseLang.language,

                        )

                )
            }
        }
    }
    /**
     * Copies the goal's FAQs into a new list and adds them as one SyriLinPageFAQItem; a null or
     * empty FAQ list adds nothing.
     */
    private fun addFaqItem(response: GoalResponse, book: MutableList<Any>) {
        val faqs = response.data.goal.goalProperties?.faqs
        if (!faqs.isNullOrEmpty()) {
            val faqItems = arrayListOf<FaqItem>()
            for (faq in faqs) {
                faqItems.add(faq)
            }
            book.add(
                SyriLinPageFAQItem(
                    faqItems
                )
            )
        }
    }

    internal val landingPageService = api

    private val goalService = landingApi

    /**
     * Page name sent with every goal test series request.
     */
    internal val testSeriesPageName = "tb_super_study_landing"

    /**
     * Title sent with every ongoing series request.
     */
    internal val ongoingSeriesTitle = "Tb_Super_Study_Learning_All_Section"

    /**
     * Title sent with every fetchGoalPage request.
     */
    private val goalPageTitle = "Tb_Super_New_Course_Page_All_Section"

    /**
     * Title sent with both course requests, fetchCourses and fetchClasses.
     */
    internal val coursesTitle = "Goal_Landing_Page_All_Section"

    /**
     * Projection sent with the faculty request.
     */
    private val facultyTitle = "Exam_Detail_Page_Know_All_Faculty"

    /**
     * Title sent with the subjects request.
     */
    internal val subjectsTitle = "Tb_Super_Study_Landing_Page_Exam_Wise_Study"

    suspend fun fetchGoalPage(goalId: String) =
        goalService.getGoalPageData(goalId, goalPageTitle, true)

    /**
     * Requests the first 10 faculties of type "allFaculty", starting at offset 0.
     */
    suspend fun fetchGoalFaculty(goalId: String) =
        goalService.getGoalFaculty(goalId, type = "allFaculty", offset = 0, limit = 10, projection = facultyTitle)

    /**
     * Looks up the current user's coupon for the goal's CustomerGlu campaign, keyed by the
     * campaign id and GamePlayedDetails2.holder.userId().
     */
    suspend fun fetchCgCoupon(goalResponse: GoalResponse): CgCouponResponse? {
        // No coupon lookup when the goal has no CustomerGlu campaign
        val campaignId = goalResponse.data.goal.goalProperties?.customerGluCampaign?.id ?: return null
        return goalService.getCampaignCoupon(campaignId, GamePlayedDetails2.holder.userId())
    }

    suspend fun fetchGoalFeedback(goalId: String) =
        goalService.getGoalFeedbackQuestions(goalId)

    /**
     * Only the first tag is sent, so the caller must pass a non-empty list; both page loaders
     * check isNotEmpty before calling.
     */
    suspend fun fetchOngoingSeries(goalId: String, masterClassSeriesTags: ArrayList<String>) =
        landingPageService.getOngoingSeries(goalId, masterClassSeriesTags[0], ongoingSeriesTitle)

    suspend fun fetchSubjects(goalId: String) =
        landingPageService.getSubjects(goalId = goalId, title = subjectsTitle)

    suspend fun fetchGoalTestSeries(goalId: String) =
        landingPageService.getGoalTestSeries(goalId = goalId, pageName = testSeriesPageName)

    /**
     * Sends only classesTags[0]. Callers pass the result of getClassIds, whose first entry is
     * always "", the same id the "All Courses" tag uses. The language id comes from the
     * DalteViaLanguage argument.
     */
    suspend fun fetchCourses(
        classesTags: ArrayList<String>,
        goalId: String,
        language: DalteViaLanguage
    ) = landingPageService.getCourses(classesTags[0], goalId, "0", coursesTitle, "6", language.id)

    /**
     * Returns the class tag stats for the goal and language, or null when the response has no
     * data.
     */
    suspend fun fetchTagStats(goalId: String, language: String): ArrayList<TagStats>? {
        val classes = goalService.getTagStatsForGoal(goalId = goalId, courseLanguages = language).data?.classes
        return classes
    }

    /**
     * Fetches the classes for the first tag in the list. getCourseSubjectsByLanguage puts the "All
     * Courses" tag first, so its id "" is what gets sent; a null or empty tag list sends "" as
     * well.
     */
    suspend fun fetchClasses(
        tags: ArrayList<TagStats>?,
        goalId: String,
        language: String
    ): List<com.dornerio.tbapp.models.courses.allcourses.Class> {
        // Falls back to an empty tag id when no tag stats are available
        val tagId = tags?.firstOrNull()?.id ?: ""
        return landingPageService.getCourses(tagId, goalId, "0", coursesTitle, "6", language).data.classes
    }

    /**
     * Stored by buildLandingResponse and read by getSubscriptionProgress. The overview builder
     * never sets it, so it keeps whatever the last landing build stored.
     */
    private var goalSubscriptions: GoalSubscriptionsResponse? = null

    // Add Feedback forms item to the result list
    private fun addFeedbackForms(getGoalFeedbackQuestionsResponse: GetGoalFeedbackQuestionsResponse?, resultList: MutableList<Any>) {
        // Builds a FeedbackFormQuestions for each non-null form that has an options list, using ""
        // for a missing id or title. Null options are removed from the response's own list first.
        // One FeedbackFormData is added only when at least one form qualifies; a null response
        // adds nothing.
        val feedbackForms = ArrayList<FeedbackFormQuestions>()
        if (getGoalFeedbackQuestionsResponse != null) {
            getGoalFeedbackQuestionsResponse.data?.feedbackForms?.let {
                it.forEach { form ->
                    if (form != null) {
                        form.options?.let { options ->
                            options.removeAll { option -> option == null }
                            feedbackForms.add(FeedbackFormQuestions(form.id ?: "", form.title ?: "", options))
                        }
                    }
                }
            }

            if (feedbackForms.isNotEmpty()) {
                resultList.add(FeedbackFormData(listOfQuestions = feedbackForms))
            }
        }
    }

    /**
     * Adds a SyriLinFacultyListItem only when the response exists and has faculties. It carries
     * the goal title, heading and goal id, with "" used for a missing title or heading.
     */
    private fun addTopEducators(response: GoalFacultyResponse?, resultList: MutableList<Any>, goal: GoalResponse) {
        if (response != null) {
            val faculties = response.data.faculties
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

    /**
     * When DateFormatter reports an expiry for the goal, its model is wrapped in a
     * SubscriptionExpiredUIModel. On the landing page this runs before the sequence loop, so the
     * item always comes first.
     */
    private fun addSubscriptionExpiry(resultList: MutableList<Any>, goalId: String) {
        if (DateFormatter.hasExpiry(goalId)) {
            val expiryModel = DateFormatter.getExpiry(goalId)
            val expiryItem = SubscriptionExpiredUIModel(
                goalSubscriptionData = expiryModel
            )

            resultList.add(expiryItem)
        }
    }

    /**
     * Adds a master class item built from the ongoing series, using the "live_series" pitch for
     * heading, subheading and icon with "Test Series" as the fallback text. Nothing is added when
     * the response or its series list is null or empty.
     */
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

        goal.data.goal.goalProperties?.pitches?.forEach {
            if(it.type == "live_series"){
                pitchTitle = "${it.count} ${it.heading}"
                pitchSubHeading = it.subHeading
                pitchIcon = it.icon
            }
        }

        val tagStatsList = tagStats.data?.masterClassSeries

        // Marks the first master class tag as selected in the tag stats response itself, so the
        // selection persists on that object.
        if(!tagStatsList.isNullOrEmpty()) tagStatsList[0].isSelected = true

        // The CTA flag is the negation of showEntirePrice. For example, showEntirePrice=false
        // gives shouldShowPerMonthInCTA=true, and a missing value gives false.
        if (response != null && !response.details.ongoingSeries.isNullOrEmpty()) {
            val data = response.details.ongoingSeries
            val masterClassItem = SyriLinMasterClassItem(
                heading = pitchTitle,
                subHeading = pitchSubHeading,
                masterClassList = data.orEmpty(),
                tagsList = tagStatsList,
                imageUrl = pitchIcon,
                shouldShowPerMonthInCTA = goalSubscriptionsResponse?.data?.goalMetaProperties?.showEntirePrice?.not() ?: false
            )
            resultList.add(masterClassItem)
        }
    }

    /**
     * Assembles the landing page list. It stores theme images and subscriptions in instance state,
     * puts the expiry item first, and then appends items in the order of sequence.
     */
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
        subscriptions: GoalSubscriptionsResponse,
        scholarshipItems: List<Any>?,
        coupon: Coupon?,
        banners: AppBannerData?,
        obreDexDiscountOfferCouponModel: ObreDexDiscountOfferCouponModel?,
        talsaLiaStateData: TalsaLiaStateData?,
        hindiAvailableCourses: DalteViaLanguage,
        similarGoals: List<GoalCard>?,
        payIn3Partners: List<PaymentPartnerInfo>?,
        hidePrice: Boolean,
        cgCoupon: CgCouponResponse?,
        feedbackForms: GetGoalFeedbackQuestionsResponse?
    ): SyriLinResponse {
        // Runs before any section is built, so getRequestParams reflects this goal even when the
        // sequence is empty.
        fillThemeImages(goal)

        val resultList = ArrayList<Any>()

        // Stored before the loop so that addCurrPdfCard ("goal_pass"), through
        // getSubscriptionProgress, reads this goal's subscriptions rather than those of an earlier
        // build.
        goalSubscriptions = subscriptions

        val subscription = getFirstSubscription(subscriptions)

        addSubscriptionExpiry(resultList, goalId)

        // Output order follows sequence. Unknown ids fall to the empty else branch, and a repeated
        // id adds its section again.
        for (item in sequence) {
            // Both values are reset for each component; only "pay_in_3" and "scholarship_tests"
            // use them.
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
                    // Sections with no partners are skipped; addPayIn3Component still applies its
                    // remote config visibility check.
                    isCollectionEmpty = payIn3Partners.isNullOrEmpty()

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

                    // A heading item goes first, then every scholarship item. Each test inside a
                    // ScholarshipTest is stamped with this goal's id and title; items of other
                    // types are added unchanged.
                    if (!isCollectionEmpty && scholarshipItems != null) {
                        resultList.add(TbSelectScholarshipTestHeading())
                        scholarshipItems.forEach {
                            if (it is ScholarshipTest) {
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

        // The title, campaign, reward state and feedback popup flag are read after the loop, so
        // they do not depend on which sections were present.
        val goalTitle = goal.data.goal.goalProperties?.title ?: ""
        val customerGluCampaign: CustomerGluCampaign? = goal.data.goal.goalProperties?.customerGluCampaign
        val gameCampaign: GameCampaign? = cgCoupon?.data?.gamePlayedDetails?.gameCampaign
        return SyriLinResponse(
            resultList,
            goalTitle,
            goalId,
            customerGluCampaignData = customerGluCampaign,
            cgRewardState = gameCampaign,
            showNPSFeedbackPopup = feedbackForms?.data?.showPopup ?: false,
            subscription = subscription
        )
    }

    private fun addTopComponent(
        goal: GoalResponse,
        subscriptions: GoalSubscriptionsResponse,
        resultList: MutableList<Any>,
        subscription: GoalSubscription?,
        talsaLiaStateData: TalsaLiaStateData?,
        obreDexDiscountOfferCouponModel: ObreDexDiscountOfferCouponModel?
    ) {
        // Sub-items are collected into a separate list, so they appear only inside
        // MiniGoalOverviewComponent and not at the top level.
        val list = ArrayList<Any>()

        // The first pitch carousel entry's url becomes the subscription layout value for the top
        // component, with "" when the list is null or empty.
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

        resultList.add(MiniGoalOverviewComponent(
            subComponents = list
        ))
    }

    /**
     * Assembles the overview list from the component ids. It handles a different id set than the
     * landing page: "top_component", "goal_pass", "study_notes", "practice" and
     * "scholarship_tests" produce nothing here.
     */
    private fun buildOverviewResponse(
        goal: GoalResponse,
        goalFacultyResponse: GoalFacultyResponse,
        goalsSubscriptionResponse: GoalSubscriptionsResponse,
        builtComponentsList: List<UIComponent>,
        appBannerData: AppBannerData?,
        discountOfferCouponModel: ObreDexDiscountOfferCouponModel?,
        purchaseStateData: TalsaLiaStateData?,
        similarGoalProducts: List<GoalCard>?,
        payInEmiThumbUrlsList: List<PaymentPartnerInfo>?,
        showLiveGoalUi: Boolean,
        coursesResponse: CoursesResponse?,
        testSeriesResponse: GetGoalTestSeriesResponse?,
        goalCaltaZaModel: OngoingSeriesModel?,
        tagStatsResponse: GoalTagStatsResponse,
        subjectsResponse: SubjectsResponse?,
        cgCoupons: CgCouponResponse?,
        feedbackFormsResponse: GetGoalFeedbackQuestionsResponse?
    ): SyriLinOverviewResponse {
        val overviewItemList = mutableListOf<Any>()
        // Both flags are cleared only here, so this build's value of shouldShowPurchaseButtonOnTop
        // depends solely on the coupon helpers run during this loop.
        couponMatched = false
        hasPendingCoupon = false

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
                    // Banners are also hidden whenever showLiveGoalUi is true, which the caller
                    // fills from hasObreDexTabs.
                    if (appBannerData != null && !showLiveGoalUi)
                        addBanners( overviewItemList, appBannerData, goal, discountOfferCouponModel?.coupon)
                }
                "about_goal"->{
                    addAboutTheGoal(overviewItemList,goal,true)
                }
                "pay_in_3" -> {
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
                    // The purchase button is tied to the FAQ id, so it appears directly after the
                    // FAQ item, and only when the sequence contains "faq".
                    addFaqItem(goal, overviewItemList)
                    addPurchaseButton(overviewItemList, goal, goalsSubscriptionResponse)
                }
                "success_stories" -> {
                    addStudentStories(goal, overviewItemList)
                }
                "courses" -> {
                    // The overview always sends a fixed DalteViaLanguage(false, "Course Language")
                    // rather than a caller-chosen language.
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
        // pitchList is null unless the carousel exists and its first entry has a non-empty url.
        // For example, [{url: ""}] yields null.
        val quadeRia = if (goal.data.goal.goalProperties?.quadeRia.isNullOrEmpty() || goal.data.goal.goalProperties?.quadeRia?.get(0)?.url.isNullOrEmpty()) {
            null
        } else {
            goal.data.goal.goalProperties?.quadeRia
        }

        // The purchase button is placed on top only when neither a subscribed purchase state nor a
        // matched coupon was seen in this build's loop.
        return SyriLinOverviewResponse(
            itemsList = overviewItemList,
            goalId = goal.data.goal.goalId,
            goalTitle = goal.data.goal.goalProperties?.title.orEmpty(),
            cheapestGoalSubscription = subscription,
            pitchList = quadeRia,
            shouldShowPurchaseButtonOnTop = !(hasPendingCoupon || couponMatched),
            cgDetails = goal.data.goal.goalProperties?.customerGluCampaign,
            cgRewardState = cgCoupons?.data?.gamePlayedDetails?.gameCampaign,
            showFeedbackPopup = feedbackFormsResponse?.data?.showPopup ?: false
        )
    }
    

    /**
     * Adds the pay-in-3 model only when there are partners and the remote config component details
     * exist and are marked visible.
     */
    private fun addPayIn3Component( goalId : String, title: String, paymentPartners : List<PaymentPartnerInfo>, overviewItemsList: MutableList<Any>) {
        val componentDetails = RemoteConfigHelper.getInstance().payInEmiComponentDetails
        if (paymentPartners.isNotEmpty()) {
            if (componentDetails != null && componentDetails.isVisible) {
                overviewItemsList.add(PayIn3ComponentUIModel(goalName = title, goalProductId = goalId,  products = paymentPartners))
            }
        }
    }

    /**
     * Adds the purchase button with the goal title, validity progress text and goal id. The
     * showEntirePrice argument receives the negation of the goal meta flag.
     */
    private fun addPurchaseButton(
        overViewItemsList: MutableList<Any>,
        goal: GoalResponse,
        goalSubs: GoalSubscriptionsResponse
    ) {

        val progressText = getSubscriptionProgressOf(goalSubs)
        val title = goal.data.goal.goalProperties?.title ?: ""

        val goalName = goal.data.goal.goalId
        val showEntirePrice = !goalSubs.data.goalMetaProperties.showEntirePrice

        overViewItemsList.add(
            SyriLinPurchaseButtonItem(title, progressText, goalName, showEntirePrice)
        )
    }

    /**
     * Returns true as soon as any component id is "feedback_form"; the loaders use it to decide
     * whether to fetch feedback questions.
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

    /**
     * Builds the curriculum card from the goal. pitchTagTxt gets the curriculum PDF title,
     * pitchTagColor gets the goal icon, and pitchProvider gets the curriculum PDF id, each
     * defaulting to "".
     */
    private fun addCurrPdfCard(
        overViewItemsList: MutableList<Any>,
        goal: GoalResponse
    ) {
        val pdfUrl = goal.data.goal.goalProperties?.currPdf?.url
        val title = goal.data.goal.goalProperties?.currPdf?.title ?: ""
        val goalName = goal.data.goal.goalId
        val actualGoalName = goal.data.goal.goalProperties?.title ?: ""
        val goalDescription = goal.data.goal.goalProperties?.primaryTitle ?: ""
        // Reads goalSubscriptions from instance state, which is correct here only because
        // buildLandingResponse sets it before its loop.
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
     * True when the sequence contains either "coupon" or "top_component"; only then does
     * getPageData resolve coupon and purchase state.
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

    /**
     * Adds a SyriLinPitchesItem only when the goal has pitch numbers. It carries the title,
     * validity progress, targets, pass pitch flags and the negated showEntirePrice.
     */
    private fun addPitchesItem(
        overViewItemsList: MutableList<Any>,
        goal: GoalResponse,
        subscriptionData: GoalSubscriptionsResponse
    ) {

        var progressText = ""
        if (!subscriptionData.data?.subscriptions.isNullOrEmpty()) {
            // The progress text is "months/days" from the first subscription. For example, a
            // validity of 6 months and 15 days gives "6/15", with the months value truncated by
            // toInt().
            val (months, days) = GoalValidityFormatter.format(subscriptionData.data!!.subscriptions!!.first())
            progressText = "${months.toInt()}/${days}"
        }

        // The pass pitch shows only when the goal enables it and the user holds no active global
        // pass; the mock test count is sent only in that case.
        val showPassPitch = goal.data.goal.goalProperties?.showPassPitch == true && !AppPrefs.hasActiveGlobalPass()

        val pitchNumbers = goal.data.goal.goalProperties?.pitchNumbers
        if (pitchNumbers?.isNotEmpty() == true) {
            val title = goal.data.goal.goalProperties?.title ?: ""
            val pitchNumbers = goal.data.goal.goalProperties?.pitchNumbers!!
            val goalName = goal.data.goal.goalId
            val pitchTitle = goal.data.goal.goalProperties?.pitchTitle ?: ""
            val targetList = getTargetListItem(goal)
            val showGlobalPassLimitedOffer = showPassPitch
            val mockUrl = if (showPassPitch) RemoteConfigHelper.getInstance().mockTestsCount else null
            val showEntirePrice = !subscriptionData.data.goalMetaProperties.showEntirePrice
            overViewItemsList.add(
                SyriLinPitchesItem(
                    title = title,
                    subscriptionProgress = progressText,
                    pitchesList = pitchNumbers,
                    currGoalFullName = goalName,
                    pitchTitle = pitchTitle,
                    goalTargets = targetList,
                    showPassPitch = showGlobalPassLimitedOffer,
                    mockTestCount = mockUrl,
                    showEntirePrice = showEntirePrice
                )
            )
        }
    }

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

    /**
     * Turns the first parent component into three weight-sorted, hidden-filtered sequences plus
     * the v2 menu, and saves them to AppPrefs. If the first parent's type is not
     * "goalLandingPage", all three sequences are empty.
     */
    private fun buildLandingComponents(componentsResponse: ComponentSequenceResponse): GoalLandingVersionWiseUIComponentsList {

        // Each sequence is sorted ascending by its own weight field. For example, weights 3, 1, 2
        // give the order 1, 2, 3; sortedWith is stable, so equal weights keep the server order.
        val v1ComponentsList =
            componentsResponse.data.parentComponents?.firstOrNull()?.takeIf { it.type == "goalLandingPage" }?.componentSequences?.filter {!it.isHidden}?.sortedWith(ComponentWeightComparator1())
                ?: emptyList()
        val v2ComponentsList =
            componentsResponse.data.parentComponents?.firstOrNull()?.takeIf { it.sequencesV2 != null && it.type == "goalLandingPage" }?.sequencesV2?.filter {!it.isHidden}?.sortedWith(ComponentWeightComparator2())
                ?: emptyList()
        val v3ComponentsList =
            componentsResponse.data.parentComponents?.firstOrNull()?.takeIf { it.sequencesV3 != null && it.type == "goalLandingPage" }?.sequencesV3?.filter {!it.isHidden}?.sortedWith(ComponentWeightComparator3())
                ?: emptyList()
        // Falls back to an empty goal id when there are no parent components.
        val goalId = componentsResponse.data.parentComponents?.let { it.firstOrNull()?.goalId } ?: ""
        val v2Menu = componentsResponse.data.v2Menu
        val goalLandingPagesList = GoalLandingVersionWiseUIComponentsList(
            goalId = goalId,
            v1Sequence = v1ComponentsList,
            v2Sequence = v2ComponentsList,
            v3Sequence = v3ComponentsList,
            v2MenuList = v2Menu,
            )

        // The sequences are serialized to JSON and persisted before returning, so the stored copy
        // always matches the returned lists, empty ones included.
        AppPrefs.setGoalLandingComponentsV1(SharedServiceHolder.service.toJson(goalLandingPagesList.v1Sequence))
        AppPrefs.setGoalLandingComponentsV2(SharedServiceHolder.service.toJson(goalLandingPagesList.v2Sequence))
        AppPrefs.setGoalLandingComponentsV3(SharedServiceHolder.service.toJson(goalLandingPagesList.v3Sequence))
        AppPrefs.setGoalLandingComponentsGoalId(goalLandingPagesList.goalId)
        AppPrefs.setGoalLandingV2Menu(SharedServiceHolder.service.toJson(goalLandingPagesList.v2MenuList))
        return goalLandingPagesList
    }

    /**
     * Orders components ascending by weight, used for the v1 sequence.
     */
    private class ComponentWeightComparator1 : Comparator<UIComponent> {
        override fun compare(o1: UIComponent, o2: UIComponent): Int {
            return o1.weight.compareTo(o2.weight)
        }
    }

    /**
     * Orders ascending by weightInSequenceV2, used for the v2 sequence.
     */
    private class ComponentWeightComparator2 : Comparator<UIComponent> {
        override fun compare(o1: UIComponent, o2: UIComponent): Int {
            return o1.weightInSequenceV2.compareTo(o2.weightInSequenceV2)
        }
    }

    /**
     * Orders ascending by weightInSequenceV3, used for the v3 sequence.
     */
    private class ComponentWeightComparator3 : Comparator<UIComponent> {
        override fun compare(o1: UIComponent, o2: UIComponent): Int {
            return o1.weightInSequenceV3.compareTo(o2.weightInSequenceV3)
        }
    }

    private var subscriptionFetched: Boolean = false

    private val componentsHelper: LandingComponentsHelper = LandingComponentsHelper()

    /**
     * A client built from a fresh BaseRepository on first use; it serves the page component
     * sequence request.
     */
    internal val superCommonService by lazy {
        BaseRepository().retrofit.create(JalvoZaApi::class.java)
    }

    /**
     * Adds the student story list itself as one item, and only when it is non-empty.
     */
    private fun addStudentStories(goalPageResponse: GoalResponse, list: MutableList<Any>) {
        if (goalPageResponse.data.goal.studentStories.isNullOrEmpty().not()) {
            list.add(goalPageResponse.data.goal.studentStories!!)
        }
    }

    /**
     * Adds a TestSeriesList when the goal test series is non-empty. The headings and icon come
     * from the "test_series" pitch, with "Test Series" as the fallback. The pass flag follows the
     * same rule as addPitchesItem, and the mock count comes from remote config.
     */
    private fun addTestSeriesSection(
        mockTestSeriesResponse: GetGoalTestSeriesResponse?,
        goalPageResponse: GoalResponse,
        list: MutableList<Any>, goalSubscriptionsResponse: GoalSubscriptionsResponse?
    ) {

        var subHeading1 = "Test Series"
        var subHeading2 = "Test Series"
        var icon = ""
        goalPageResponse.data.goal.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "test_series") {
                subHeading1 = "${pitch.count} ${pitch.heading}"
                subHeading2 = pitch.subHeading
                icon = pitch.icon
            }
        }
        val showPass = goalPageResponse.data.goal.goalProperties?.showPassPitch == true &&
                !AppPrefs.hasActiveGlobalPass()

        val mocksCount = RemoteConfigHelper.getInstance().getMockTestsCount()

        if (mockTestSeriesResponse != null && mockTestSeriesResponse.data.testSeries.isNullOrEmpty().not()) {
            // The total-price flag is the negation of showEntirePrice, and false when
            // subscriptions or the flag are missing.
            val shouldShowTotalPrice = goalSubscriptionsResponse?.data?.goalMetaProperties?.showEntirePrice?.not() ?: false

            list.add(
                TestSeriesList(
                    subHeading1,
                    subHeading2,
                    mockTestSeriesResponse.data.testSeries,
                    icon,
                    showPass,
                    mocksCount,
                    shouldShowTotalPrice
                )
            )
        }
    }

    /**
     * For each "practice" pitch, adds a practice item and, if the goal has curriculum PDFs, a
     * curriculum item. Several practice pitches add the pair several times, and no practice pitch
     * adds nothing.
     */
    private fun addPracticeItems(subjectsResponse: SubjectsResponse?, list: MutableList<Any>, goalPageResponse: GoalResponse) {
        goalPageResponse.data.goal.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "practice") {
                val heading1 = "${pitch.count} ${pitch.heading}"
                val subHeading = pitch.subHeading
                val icon = pitch.icon

                // Requires at least one subject with questionCount above 0, yet the item receives
                // the full, unfiltered subject list. For example, counts [0, 5] pass and both
                // subjects are sent.
                if (subjectsResponse != null && subjectsResponse.subjects?.filter {
                        it.meta != null && it.meta?.questionCount != null && it.meta?.questionCount!! > 0
                    }.isNullOrEmpty().not()) {
                    val studySubjectsItem = SyriLinPracticeSubjectsItems(subjectsResponse.subjects, subHeading, heading1, icon)
                    list.add(studySubjectsItem)
                    if (goalPageResponse.data.goal.currPdf.isNullOrEmpty() != true) {
                        val curriculumItems = SuperCurriculumItem(goalPageResponse.data.goal.currPdf, 1)
                        list.add(curriculumItems)
                    }
                }
            }
        }
    }

    /**
     * True when the sequence contains "live_series"; gates the ongoing series fetch.
     */
    private fun hasCaltaZaComponent(list: List<UIComponent>): Boolean {
        for (component in list) {
            if (component.id == "live_series") {
                return true
            }
        }
        return false
    }

    /**
     * True when the sequence contains "study_notes"; gates the subjects fetch.
     */
    private fun hasDrariRoComponent(list: List<UIComponent>): Boolean {
        for (component in list) {
            if (component.id == "study_notes") {
                return true
            }
        }
        return false
    }

    /**
     * True when the sequence contains "test_series"; gates the test series fetch.
     */
    private fun hasTestSeriesComponent(list: List<UIComponent>): Boolean {
        for (component in list) {
            if (component.id == "test_series") {
                return true
            }
        }
        return false
    }

    /**
     * Adds a study planner item only when the goal has study plan PDFs and study plan meta. It
     * carries the PDFs, the meta title and description, the goal id and the goal title.
     */
    private fun addStudyPlan(list: MutableList<Any>, goalPageResponse: GoalResponse) {
        val studyPlanPdfs: ArrayList<CurrPdf>? =
            goalPageResponse.data.goal.studyPlanPdf
        val meta = goalPageResponse.data.goal.goalProperties?.studyPlan?.meta
        if (studyPlanPdfs.isNullOrEmpty().not() && meta != null) {
            val superCurriculumItem: SuperCurriculumItem =
                SuperCurriculumItem(studyPlanPdfs, 3)
            val studyPlanMeta: StudyPlanMeta =
                StudyPlanMeta(meta.title, meta.description)
            list.add(
                StudyPlannerComponentData(
                    superCurriculumItem, studyPlanMeta,
                    goalPageResponse.data.goal.goalId, goalPageResponse.data.goal.goalProperties?.title ?: ""
                )
            )
        }
    }

    /**
     * Adds the study notes item when subjects exist, plus a curriculum item when curriculum PDFs
     * exist. The heading, subheading and icon come from the "study" pitch, with "Study Notes" as
     * the fallback.
     */
    private fun addDrariRoSection(
        subjectsResponse: SubjectsResponse?,
        list: MutableList<Any>,
        goalPageResponse: GoalResponse
    ) {
        var subHeading = "Study Notes"
        var icon = ""
        var heading1 = "Study Notes"
        goalPageResponse.data.goal.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "study") {
                heading1 = "${pitch.count} ${pitch.heading}"
                subHeading = pitch.subHeading
                icon = pitch.icon
            }
        }
        if (subjectsResponse != null && subjectsResponse.subjects.isNullOrEmpty().not()) {
            val studySubjectsItem = SyriLinStudySubjectsItem(subjectsResponse.subjects, subHeading, heading1, icon)
            list.add(studySubjectsItem)
            if (goalPageResponse.data.goal.currPdf.isNullOrEmpty() != true) {
                val curriculumItems = SuperCurriculumItem(goalPageResponse.data.goal.currPdf, 1)
                list.add(curriculumItems)
            }
        }
    }

    /**
     * Wraps the similar goal cards for display, after removing the current goal and any goal the
     * user already subscribes to.
     */
    private fun addSimilarGoals(
        list: MutableList<Any>,
        similarGoalsList: List<GoalCard>?,
        goalId: String,
        hasMainComponent: Boolean
    ) {
        val filteredSimilarGoalsList: ArrayList<GoalCard>? =
            similarGoalsList?.filterTo(ArrayList()) {
                // For example, cards [g1 (current), g2 (subscribed), g3] with goalId g1 leave only
                // [g3].
                it.id != goalId && !it.isSubscribed
            }

        // If there are no goal cards that are eligible to be cards, do not add the mini-similar goals component to the list.
        if (filteredSimilarGoalsList.isNullOrEmpty()) {
            return
        }

        val similarGoalsWrapper = MiniSimilarGoalsWrapper(
            similarGoalsList = filteredSimilarGoalsList
        )

        list.add(similarGoalsWrapper)
    }

    /**
     * Adds the goal story's pre-purchase resources as one PeltedorData when they are non-empty.
     */
    private fun addPeltedorData(goalPageResponse: GoalResponse, list: MutableList<Any>) {
        val peltedorData = goalPageResponse.data.goal.goalProperties?.goalStory?.prePurchaseResource
        if (!peltedorData.isNullOrEmpty())
            list.add(PeltedorData(peltedorData))
    }

    /**
     * Returns the first subscription, or null when the list is empty; the list itself is assumed
     * non-null here.
     */
    private fun getFirstSubscription(response: GoalSubscriptionsResponse): GoalSubscription? {
        val subscriptions = response.data.subscriptions
        return if (subscriptions.isNotEmpty()) subscriptions.first() else null
    }

    // The list always starts with an empty id, followed by the ids of the tagged classes.
    private fun getClassIds(response: GoalTagStatsResponse): ArrayList<String> {
        // For example, classes with ids [a, null, b] give ["", a, b]; with no data the result is
        // [""], so the list is never empty.
        val list = ArrayList<String>()
        list.add("")
        response.data?.classes?.forEach { stats ->
            stats.id?.let { list.add(it) }
        }
        return list
    }

    /**
     * Returns the goal's exam targets as title and logo pairs when showExams is true. A null
     * target list yields null, while an empty target list yields an item with no targets.
     */
    private fun getTargetListItem(goalPageResponse: GoalResponse): TargetListItem? {
        val showExams = goalPageResponse.data.goal.goalProperties?.showExams == true
        var item: TargetListItem? = null
        if (showExams) {
            val targets = goalPageResponse.data.goal.goalProperties?.target?.map {
                TargetCovered(it.title, it.logo)
            }
            if (targets != null) {
                item = TargetListItem(targets)
            }
        }
        return item
    }

    /**
     * Formats the first subscription's validity as "first/second" from GoalValidityFormatter
     * without truncation, unlike addPitchesItem's toInt. It returns "" when there are no
     * subscriptions.
     */
    fun getSubscriptionProgressOf(goalSubscriptionData: GoalSubscriptionsResponse): String {
        return if (goalSubscriptionData.data?.subscriptions.isNullOrEmpty().not()) {
            val validity = GoalValidityFormatter.format(goalSubscriptionData.data?.subscriptions?.first()!!)
            "${validity.first}/${validity.second}"
        } else {
            ""
        }
    }

    /**
     * Same format as getSubscriptionProgressOf, but it reads the goalSubscriptions field, so the
     * result depends on the last buildLandingResponse call.
     */
    fun getSubscriptionProgress(): String {
        if (goalSubscriptions != null) {
            if (goalSubscriptions?.data?.subscriptions.isNullOrEmpty().not()) {
                val validity = GoalValidityFormatter.format(goalSubscriptions?.data?.subscriptions?.first()!!)
                return "${validity.first}/${validity.second}"
            }
        }
        return ""
    }

    fun getMobileNumber(): String = AppPrefs.getMobile()

    /**
     * Fetches the goal landing component sequence (a null goal id is sent as ""), then builds and
     * persists the sorted sequences on the IO dispatcher.
     */
    suspend fun getOverviewLandingPageComponentSequence(goalId: String?): GoalLandingVersionWiseUIComponentsList =
        withContext(ioDispatcher) {
            val response = superCommonService.getPageComponentSequenceWithGoalId("goalLandingPage", goalId = goalId ?: "")
            buildLandingComponents(response)
        }

    private val couponMapper by lazy { CgCouponMapper() }

    fun getSelectedGoalName(): String {
        return AppPrefs.getName()
    }

    /**
     * Loads every landing section for the goal and returns the built SyriLinResponse. Tag stats
     * and the goal page are awaited first because later fetches and the coupon logic need them.
     * Section fetches run only for components present in the sequence, and coupon resolution
     * happens between the launches and the final awaits.
     */
    suspend fun getPageData(
        goalId: String,
        components: List<UIComponent>,
        dalteViaLanguage: DalteViaLanguage,
        isCourseAccess: Boolean
    ): SyriLinResponse = withContext(ioDispatcher) {
        // Awaited right away: the class and master class ids drive which course and series
        // requests are made.
        val tagDataDeferred = async { landingApi.getTagStatsForGoal(goalId, dalteViaLanguage.id) }
        val tagData = tagDataDeferred.await()
        val ongoingClassIds = collectMasterClassIds(tagData)
        val allClassId = getClassIds(tagData)
        // Also awaited right away, because the payment partners and the CustomerGlu coupon lookup
        // read from it.
        val fetchGoalPageDeferred = async { fetchGoalPage(goalId) }
        val fetchGoalPageResponse = fetchGoalPageDeferred.await()
        // The promotion state is stored before the coupon model is built below, where
        // ComponentStateHelper supplies the coupon UI config.
        val fetchGoalTopperInfo = async { courseMapper.getGoalSaleBanner(goalId) }.await()
        if (fetchGoalTopperInfo.success) {
            ComponentStateHelper.setPromotionState(
                goalId,
                fetchGoalTopperInfo.data.promotionState
            )
        }

        val faculty = async { fetchGoalFaculty(goalId) }
        // getClassIds always returns at least one entry, so in practice only the presence of
        // "courses" decides this fetch.
        val fetchCourse = if (hasCoursesComponent(components) && allClassId.isNotEmpty()) {
            async { fetchCourses(allClassId, goalId, dalteViaLanguage) }
        } else null
        val upcomingTestsDeferred = if (hasTestSeriesComponent(components)) {
            async { fetchGoalTestSeries(goalId) }
        } else null
        val drariRo = if (hasDrariRoComponent(components)) {
            async { fetchSubjects(goalId) }
        } else null
        val classIds = if (hasCaltaZaComponent(components) && ongoingClassIds.isNotEmpty()) {
            async { fetchOngoingSeries(goalId, ongoingClassIds) }
        } else null
        val goalRecommendedSubscriptions = async { cacheHelper.getGoalSubscriptions(goalId) }
        // This is a direct suspend call, not async, so the method waits for the test list before
        // continuing; the result is later passed as scholarshipItems.
        val similarGoals = fetchFacultyItems(goalId)

        var selectedCoupons: Coupon? = null
        var subscriptionData: TalsaLiaStateData? = null
        // When neither "coupon" nor "top_component" is present, both coupon and purchase state
        // stay null and no store is read or written.
        if (hasCouponOrTopComponent(components)) {
            // Reuse the stored coupon and purchase state when both exist, otherwise fetch them
            if (CouponStore.getCouponDataByGoalId(goalId) != null &&
                SubscriptionStore.getSubscriptionData(goalId) != null
            ) {
                // When both stores hold data, the stored purchase state is used and the coupon
                // stays null, because the state read here is already known to be non-null.
                subscriptionData =
                    SubscriptionStore.getSubscriptionData(goalId)
                if (subscriptionData == null) {
                    selectedCoupons =
                        CouponStore.getCouponDataByGoalId(goalId)
                }
            } else {
                // Otherwise the purchase state is fetched, and its coupon becomes the candidate
                // coupon.
                subscriptionData =
                    courseMapper.getTalsaLiaState(goalId).data
                selectedCoupons =
                    subscriptionData.coupon
                val subscription = subscriptionData.subscription
                val isUserState = subscriptionData.showComponent
                // A subscribed user with the component shown keeps the purchase state, which is
                // cached, and drops the coupon.
                if (isUserState == true &&
                    subscription != null &&
                    subscriptionData.showComponent == true
                ) {
                    SubscriptionStore.saveSubscriptionData(
                        subscriptionData
                    )
                    selectedCoupons = null
                } else if (selectedCoupons != null) {
                    // A coupon is written to the store only when a saved coupon exists for a
                    // different, non-empty goal id; the purchase state is then dropped.
                    val savedCouponData =
                        CouponStore.getCouponData()
                    val savedGoalId = savedCouponData?.goalId ?: ""
                    if (!TextUtils.isEmpty(savedGoalId) && savedGoalId != goalId) {
                        CouponStore.setCouponData(
                            selectedCoupons.goalId,
                            selectedCoupons
                        )
                    }
                    subscriptionData = null
                } else {
                    // With neither a subscription nor a coupon, both values end up null, which
                    // allows the sale banner fetch below.
                    subscriptionData = null
                    selectedCoupons = null
                }
            }

        }
        // A second subscriptions request; its first entry supplies the prices for the coupon
        // model.
        val fetchRecommendedGoalSubscriptionDeferred =
            async { cacheHelper.getGoalSubscriptions(goalId) }
        val fetchRecommendedGoalSubscriptionResponse =
            fetchRecommendedGoalSubscriptionDeferred.await()

        val allowedPaymentPartners =
            filterPayIn3Plans(
                fetchGoalPageResponse.data.goal.goalProperties?.allowedPaymentPartners
            )
        val subscription: GoalSubscription? =
            fetchRecommendedGoalSubscriptionResponse.data.subscriptions.getOrNull(0)

        // No coupon model when the purchase state has a subscription with an id. Otherwise one is
        // built only when both a recommended subscription and a coupon exist. For example, oldCost
        // 999 and cost 699 are copied in as the before and after amounts.
        val couponData = if (subscriptionData?.subscription != null &&
            !subscriptionData?.subscription?.id.isNullOrEmpty()
        ) {
            null
        } else {
            if (subscription != null && selectedCoupons != null) {
                val couponInfoItems =
                    ComponentStateHelper.getComponentStateItems("coupons")
                val couponAmount = subscription.oldCost
                val couponAmountAfterDiscount = subscription.cost
                val couponValidity = subscription.validity
                val couponColor = couponInfoItems?.bgColors?.get(0)
                val couponImageUrl = couponInfoItems?.image
                val couponName = couponInfoItems?.title
                // An empty or missing uiType falls back to "daily".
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

        // The sale banner is loaded only when there is no coupon, no coupon model and no purchase
        // state.
        val saleData =
            if (selectedCoupons == null && couponData == null && subscriptionData == null)
                safeAsync { loadSaleBanner(goalId) }
            else null

        val similarGoalsDeferred = safeAsync { loadSimilarGoals(goalId) }
        val cgCouponResponse =
            safeAsync { fetchCgCoupon(fetchGoalPageResponse) }
        val getGoalFeedbackQuestionsDeferred =
            if (hasFeedbackFormComponent(components)) {
                async { fetchGoalFeedback(goalId) }
            } else null
        // Deferreds left null because their component is absent produce null here, and
        // buildSyriLin receives null for that section.
        val upcomingTestsResponse1 = upcomingTestsDeferred?.await()
        // Despite its name, upcomingTestsResponse holds the subjects data, while
        // upcomingTestsResponse1 holds the test series.
        val upcomingTestsResponse = drariRo?.await()?.data
        val classesResponse = classIds?.await()
        val facultyResponse = faculty.await()
        val courseResponse = fetchCourse?.await()
        val recommendedGoalResponse = goalRecommendedSubscriptions.await()
        val saleResponse = saleData?.await()
        val similarGoalsResponse = similarGoalsDeferred.await()
        val cgCouponData = cgCouponResponse.await()
        val getGoalFeedbackQuestionsResponse = getGoalFeedbackQuestionsDeferred?.await()
        // Arguments are positional: similarGoals (the fetchFacultyItems test list) fills
        // scholarshipItems, saleResponse fills banners, couponData fills the coupon model,
        // similarGoalsResponse fills similarGoals, and isCourseAccess fills hidePrice.
        buildLandingResponse(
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

    /**
     * Fetches the goal's tests through TestBookSelectRepo.getTestList, using the registered tests
     * projection and isSuper=true.
     */
    suspend fun fetchFacultyItems(goalId: String): List<Any> {
        return getLazyApi().getTestList(
            query = getRegisteredTestsQuery(),
            isSuper = true,
            goalId = goalId
        )
    }

    /**
     * Reads the stored name on the IO dispatcher.
     */
    suspend fun loadSelectedGoalName(): String = withContext(ioDispatcher) {
        getSelectedGoalName()
    }

    private val repoResources by lazy { RepoResourcesFactory() }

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
        // Loads the overview sections in the same order as getPageData: the goal page first, then
        // tag stats, whose ids gate the course and series requests.
        val goalData = async { fetchGoalPage(goalId) }
        val goalRes = goalData.await()
        val goalTagStats = async { loadGoalTagData(goalId) }
        // Awaiting the same Deferred twice returns the same result and does not repeat the
        // request.
        val clsStatsIds = collectMasterClassIds(goalTagStats.await())
        val clsIds = getClassIds(goalTagStats.await())

        val goalFacultyDataDeferred = async { fetchGoalFaculty(goalId) }
        // Two getGoalSubscriptions requests run: this one feeds the builder, and the later one
        // supplies the coupon model's prices.
        val subscriptionsDataDeferred = async { cacheHelper.getGoalSubscriptions(goalId) }
        val promotionDataDeferred = async { courseMapper.getGoalSaleBanner(goalId) }

        val promoData = promotionDataDeferred.await()
        if(promoData.success){
            ComponentStateHelper.setPromotionState(goalId, promoData.data.promotionState)
        }
        val recommendedGoalsSubscriptionsDataDeferred =
            async { cacheHelper.getGoalSubscriptions(goalId) }
        val recommendedGoalsSubscriptions = recommendedGoalsSubscriptionsDataDeferred.await()

        // Cached coupon and purchase state are used only when both are present;
        // otherwise the purchase state is fetched and cached again.
        val couponData: Coupon?
        val purchaseData: TalsaLiaStateData?
        if (CouponStore.getCoupon(goalId) != null && SubscriptionStore.getPurchaseState(goalId) != null) {
            // With both stores filled, the stored purchase state is used and the coupon stays
            // null.
            purchaseData = SubscriptionStore.getPurchaseState(goalId)
            couponData = if (purchaseData == null) CouponStore.getCoupon(goalId) else null
        } else {
            // Otherwise the purchase state is fetched. A subscribed state is cached and used
            // without a coupon; any other state has its coupon always saved under the coupon's own
            // goal id.
            val data = courseMapper.getTalsaLiaState(goalId).data
            val isAlreadySubscribed = data.showComponent == true && data.subscription != null
            if(isAlreadySubscribed){
                SubscriptionStore.savePurchaseState(data)
                couponData = null
                purchaseData = data
            }else{
                couponData = data.coupon
                couponData?.let {
                    CouponStore.saveCoupon(it.goalId, it)
                }
                purchaseData = null
            }
        }

        val obreDexCoupons = recommendedGoalsSubscriptions.data.subscriptions.getOrNull(0)
        val allowedPaymentPartners =
            filterPayIn3Plans(goalRes.data.goal.goalProperties?.allowedPaymentPartners)

        // The coupon model is built only when the purchase state lacks a subscription id and both
        // a recommended subscription and a coupon exist. Its uiType defaults to "daily".
        val couponModel = if ((purchaseData?.subscription == null || purchaseData?.subscription?.id.isNullOrEmpty()) && obreDexCoupons != null && couponData != null) {
            val uiConfig = ComponentStateHelper.getComponentStateItems("coupons")
            ObreDexDiscountOfferCouponModel(
                coupon = couponData,
                oldCost = obreDexCoupons.oldCost,
                cost = obreDexCoupons.cost,
                validity = obreDexCoupons.validity,
                bottomBgColor = uiConfig?.bgColors?.get(0),
                promotionalBgImage = uiConfig?.image,
                title = uiConfig?.title,
                uiType = if (uiConfig?.uiType.isNullOrEmpty()) "daily" else uiConfig?.uiType!!
            )
        } else {
            null
        }

        val ongoingCaltaZaData =
            if (hasCoursesComponent(components) && clsIds.isNotEmpty()) {
                async {
                    // The overview requests courses with a default DalteViaLanguage rather than a
                    // caller-chosen one.
                    fetchCourses(clsIds, goalId, DalteViaLanguage())
                }
            } else null

        val goalTestSeriesData = if (hasTestSeriesComponent(components)) {
            async {
                fetchGoalTestSeries(goalId)
            }
        } else null

        val drariRoData = if (hasDrariRoComponent(components)) {
            async {
                fetchSubjects(goalId)
            }
        } else null

        val ongoingSeriesData = if (hasCaltaZaComponent(components)
            && clsStatsIds.isNotEmpty()
        ) {
            async {
                fetchOngoingSeries(goalId, clsStatsIds)
            }
        } else {
            null
        }

        // The sale banner is loaded only when no coupon, coupon model or purchase state exists,
        // the same rule getPageData uses.
        val bannerData = if (couponData == null && couponModel == null && purchaseData == null) {
            safeAsync {
                loadSaleBanner(goalId)
            }
        } else {
            null
        }
        val similarGoalsData = safeAsync {
            loadSimilarGoals(goalId)
        }

        val cgRewards = safeAsync {
            fetchCgCoupon(goalRes)
        }

        val questionsData = if (hasFeedbackFormComponent(components)) {
            async {
                fetchGoalFeedback(goalId)
            }
        } else {
            null
        }

        // Deferreds that were never started arrive as null through ?.await(), so the builder skips
        // those sections; hasObreDexTabs is passed as showLiveGoalUi.
        return@withContext buildOverviewResponse(
            goalRes,
            goalFacultyDataDeferred.await(),
            subscriptionsDataDeferred.await(),
            components,
            bannerData?.await(),
            couponModel,
            purchaseData,
            similarGoalsData.await(),
            allowedPaymentPartners,
            hasObreDexTabs,
            ongoingCaltaZaData?.await(),
            goalTestSeriesData?.await(),
            ongoingSeriesData?.await(),
            goalTagStats.await(),
            drariRoData?.await()?.data,
            cgRewards.await(),
            questionsData?.await()
        )
    }

    /**
     * Re-fetches courses for the chosen tag and writes them, with the new tag selection, into the
     * existing landing response.
     */
    suspend fun onClassesFilterClicked(
        response: SyriLinResponse,
        tagStats: TagStats,
        currentTag: String,
        subSelectId: String
    ) : SyriLinResponse = withContext(ioDispatcher) {
        // The async is awaited at once, so the fetch runs sequentially within this withContext
        // block.
        val coursesDeferred = async { ClassesFilterCoursesCoroutine(this@ObreDexLandingRepo, tagStats, currentTag, subSelectId).invoke() }
        val courses = coursesDeferred.await()
        attachCoursesToLanding(courses, response, tagStats)
    }

    /**
     * Does the same as onClassesFilterClicked for the overview response type.
     */
    suspend fun onClassesFilterClickedForOverview(
        response: SyriLinOverviewResponse,
        tagStats: TagStats,
        currentTag: String,
        subSelectId: String
    ) : SyriLinOverviewResponse = withContext(ioDispatcher) {
        val coursesDeferred = async { ClassesFilterCoursesCoroutine(this@ObreDexLandingRepo, tagStats, currentTag, subSelectId).invoke() }
        val courses = coursesDeferred.await()
        attachCoursesToOverviewPage(courses, response, tagStats)
    }

    /**
     * Fetches the ongoing series for the chosen tag and writes it, with the new tag selection,
     * into the existing response, which is returned as the same instance.
     */
    suspend fun onMasterSeriesFilterClicked(
        response: SyriLinResponse,
        tagStats: TagStats
    ) : SyriLinResponse = withContext(ioDispatcher) {
        val ongoingDeferred = async { MasterSeriesFetchCoroutine(this@ObreDexLandingRepo, response, tagStats).invoke() }

        val master = ongoingDeferred.await()
        attachMasterClass(master, response, tagStats)
    }

    suspend fun postDownloadCurriculum(
        parentTestId: String,
        newTestId: String,
        source: String
    ) {
        // Builds a "download_brochure" lead of type "goal", with the parent id and the new test id
        // as product.
        val postLeadModel = PostLeadBody()
        postLeadModel.action = "download_brochure"
        postLeadModel.parentId = parentTestId
        postLeadModel.type = "goal"
        postLeadModel.prodId = newTestId
        postLeadModel.prodType = source

        // The lead is posted in the background; the result is not awaited.
        withContext<Unit>(ioDispatcher) {
            // withContext returns only after its async child finishes, so the caller still
            // suspends until postLead completes; only the value is discarded, and a failure
            // propagates.
            async { landingApi.postLead(postLeadModel) }
        }
    }

    /**
     * Sends a click event with the entity id and type. blockingGet blocks the current IO
     * dispatcher thread until the response arrives.
     */
    suspend fun postEntityEvents(
        testId: String,
        entityType: String,
    ): AnalyticsResponse = withContext(ioDispatcher) {
        goalApi.postGlobalSearchResults(
            "https://tracker.example/events/entity-click",
            SearchClickBody(eId = testId, eType = entityType)
        ).blockingGet()
    }

    suspend fun postFAQClickedLeadAPI(parentTestId: String, sourcePosition: String?) {

        // Builds a "faq_click" lead for the goal with empty product fields.
        val postLeadModel = PostLeadBody()
        postLeadModel.action = "faq_click"
        postLeadModel.prodId = ""
        postLeadModel.parentId = parentTestId
        postLeadModel.prodType = ""
        postLeadModel.type = "goal"
        // A non-null sourcePosition is stored in the lead's mobile field.
        if (sourcePosition != null) {
            postLeadModel.mobile = sourcePosition
        }

        withContext(ioDispatcher) { landingApi.postLead(postLeadModel) }
    }

    suspend fun sendCommonRequest(sourcePage: String) {
        landingApi.sendRequest(sourcePage)
    }

    suspend fun postFeedbackForm(goalTestId: String, feedbackId: String, selectedFeedbackId: String) {

        // Sends one body containing the feedback id, the single selected option id, and the fixed
        // "products" and "goals" values.
        val feedbackSelectedData = arrayListOf(
            PostFeedbackFormBody(feedbackId, arrayListOf(selectedFeedbackId), "products", "goals")
        )

        landingApi.postGoalFeedback(goalTestId, feedbackSelectedData)
    }

    suspend fun postFeedbackDialogClosed(goalId: String) {
        landingApi.postFeedbackDialogClosed(goalId)
    }

    suspend fun postReadMoreClickedLeadAPI(parentTestId: String, sourcePosition: String?) {
        // Builds a "description_read_more" lead the same way as the FAQ click lead, with
        // sourcePosition stored in mobile.
        val postLeadModel = PostLeadBody()
        postLeadModel.action = "description_read_more"
        postLeadModel.prodId = ""
        postLeadModel.parentId = parentTestId
        postLeadModel.prodType = ""
        postLeadModel.type = "goal"
        if (sourcePosition != null) {
            postLeadModel.mobile = sourcePosition
        }

        withContext(ioDispatcher) { landingApi.postLead(postLeadModel) }
    }

    private var goalSubscriptionsResponse: GoalSubscriptionsResponse? = null

    suspend fun postRequestACallBack(
        parentId: String,
        mobile: String?,
        pageId: String,
        pageTitle: String,
        pageUrl: String
    ) {
        // Builds a "request_callback" lead for the goal with page info; the mobile number is set
        // only when non-null.
        val createLeadBody = PostLeadBody().apply {
            action = "request_callback"
            type = "goal"
            this.parentId = parentId
            if (mobile != null) {
                this.mobile = mobile
            }
            pageInfo = PageInfo(pageId, pageUrl, "goal", pageTitle)
        }
        // As in postDownloadCurriculum, withContext waits for the async child, so the caller
        // suspends until RequestCallBackCoroutine finishes, though its result is dropped.
        withContext(ioDispatcher) {
            // Fire-and-forget: the result of the request is not awaited
            async { RequestCallBackCoroutine(this@ObreDexLandingRepo, createLeadBody).invoke() }
        }
    }

    /**
     * d is sent as the goal id and e as the language. It returns the tag stats with "All Courses"
     * (selected) prepended, together with the classes for the first tag; a null tag list stays
     * null.
     */
    suspend fun getCourseSubjectsByLanguage(
        e: String, d: String
    ): Pair<List<TagStats>?, List<Class>?> {
        return withContext(ioDispatcher) {
            val tagStats = async { fetchTagStats(d, e) }.await()
            // The prepended tag has id "", so fetchClasses sends "" as its tag id.
            tagStats?.add(0, TagStats(null, "", "All Courses", true))
            val classes = async { fetchClasses(tagStats, d, e) }.await()

            Pair(tagStats, classes)
        }
    }

    private fun getOngoingSeriesQuery(): String {
        return "{\"ongoingSeries\":{\"_id\":1,\"marketingDetails\":{\"seriesImage\":1},\"properties\":{\"title\":1,\"features\":1}}}"
    }

    /**
     * JSON projection that fetchFacultyItems sends as the query to getTestList, naming each field
     * to return with the value 1.
     */
    private fun getRegisteredTestsQuery(): String {
        return "{\"registeredTests\":1,\"tests\":{\"id\":1,\"title\":1,\"course\":1,\"isFree\":1,\"specificExams\":1,\"questionCount\":1,\"duration\":1,\"availTill\":1,\"availFrom\":1,\"totalMark\":1,\"isLive\":1,\"isQuiz\":1,\"startTime\":1,\"endTime\":1,\"totalAttempts\":1,\"status\":1,\"servesOn\":1,\"category\":1,\"categoryName\":1,\"languages\":1,\"pdfLanguages\":1,\"isScholarship\":1,\"analysisAfter\":1,\"isAnalysisGenerated\":1,\"pdfId\":1,\"isPdfAvailable\":1,\"isTestAvailable\":1,\"examDate\":1,\"registeredCount\":1,\"scholarshipId\":1,\"image\":1,\"servesFrom\":1,\"purchaseInfo\":1}}"
    }

    private fun getSubjectsQuery(): String {
        return "{\"subjects\":{\"_id\":1,\"meta\":1,\"properties\":{\"title\":1,\"\":1}}}"
    }

    private fun getTestSeriesQuery(): String {
        return "{\"testSeries\": {\"details\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"icon\":1,\"sections\":{\"freeTestCount\":1,\"paidTestCount\":1, \"name\":1}}}}"
    }

    private fun getClassesQuery(): String {
        return "{\"classes\":{\"coachingName\":1,\"_id\":1,\"titles\":1,\"courseLogo\":1,\"classInfo\":{\"classFeature\":1},\"classProperties\":{\"instructors\":1,\"languageInfo\":1,\"languagesTags\":1}}}"
    }

    private fun getFacultiesQuery(): String {
        return "{\"faculties\":{\"_id\":1,\"properties\":{\"name\":1,\"photo\":1,\"name\":1,\"shortBio\":1,\"achievement\":1},\"marketingProperties\":{\"pitch\":1}}}"
    }

    private fun getGoalQuery(): String {
        return "{\"goal\":{\"_id\":1,\"stats\":1,\"studentStories\":1,\"properties\":{\"customerGluCampaign\":1,\"pitchCarousel\":1,\"showExams\":1,\"target\":1,\"title\":1,\"subtitle\":1,\"description\":1,\"icon\":1,\"features\":1,\"bgImage\":1,\"faqs\":1,\"sectionPitch\":1,\"pitches\":1,\"facultyTitle\":1,\"pitch\":1,\"currPdf\":1,\"studyPlan\":1,\"brochurePdf\":1,\"heading\":1,\"primaryTitle\":1,\"descriptionTitle\":1,\"pitchTitle\":1,\"showPassPitch\":1,\"allowedPaymentPartners\":1,\"goalStory\":{\"prePurchaseResource\":1}},\"currPdf\":1,\"brochurePdf\":1,\"studyPlanPdf\":1}}"

    }
}

/**
 * Returns the first option whose active flag is true. Null options and inactive ones are passed
 * over, and the result is null when none is active.
 */
fun List<Option?>.getActiveGoalSelection() = find { it?.active == true }
