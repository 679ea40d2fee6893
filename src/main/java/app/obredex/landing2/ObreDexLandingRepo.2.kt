package app.obredex.landing2

import android.text.TextUtils
import app.network.api.LandingPageService
import app.network.api.SearchApi
import app.network.api.JalvoZaApi
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MiniGoalTopComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateData
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo

class ObreDexLandingRepo : BaseRepository() {

    private val landingApi: JalvoZaApi = getRetrofit().create(JalvoZaApi::class.java)
    private val api: LandingPageService = getRetrofit().create(LandingPageService::class.java)
    /**
     * Created on first use through getLazyApi().
     */
    private val ioDispatcherLazy: Lazy<TestBookSelectRepo> = lazy { TestBookSelectRepo() }
    private val cacheHelper = GoalSubscriptionPageRepo()
    private val courseMapper = SuperCommonRepo()
    private val goalApi: SearchApi = getRetrofit().create(SearchApi::class.java)
    private var extraParams: MutableMap<String, String?> = mutableMapOf()


     private var goalSubscriptions: GoalSubscriptionsResponse? = null
    /**
     * Created on first use through getLazyDataSource().
     */
    private val lazyDataSource = lazy { TellaNiaRepo() }
    private var couponMatched = false
    private var hasPendingCoupon = false

    private fun collectMasterClassIds(
        response: GoalTagStatsResponse
    ) :ArrayList<String>{
        val ids = arrayListOf<String>()
        // Series with a null id are skipped; missing data yields an empty list.
        response.data?.masterClassSeries?.forEach {
            val id = it.id
            if(id!=null){
                ids.add(id)
            }

        }
        return ids
    }

    private fun getLazyDataSource(): TellaNiaRepo {
        return lazyDataSource.value
    }

    private fun getLazyApi(): TestBookSelectRepo {
        return ioDispatcherLazy.value
    }

    private fun filterPayIn3Plans(list: List<PaymentPartnerInfo>?): List<PaymentPartnerInfo>? {

        // Null input stays null; the match on "payIn3" is exact and case-sensitive.
        val filtered = list?.filterTo(arrayListOf()) {
            it.plan == "payIn3"
        }

        return filtered
    }


    private fun fillThemeImages(
        response: GoalResponse
    ) {
        // All eight keys are reset to "" first so that URLs from an earlier goal never remain when
        // the new goal lacks that pitch or theme.
        extraParams["test_series_dark"] = ""
        extraParams["test_series_light"] = ""
        extraParams["live_series_dark"] = ""
        extraParams["live_series_light"] = ""
        extraParams["study_notes_dark"] = ""
        extraParams["study_notes_light"] = ""
        extraParams["courses_dark"] = ""
        extraParams["courses_light"] = ""

        // Unknown pitch types and themes other than "dark" and "light" are ignored; for repeated
        // themes the last image wins.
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
                    // Only "study" drops images without a url; the other pitch types store
                    // item.url as-is, so a null can land in extraParams.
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

 private   fun attachCoursesToLanding(
        mapped: CoursesResponse,
        landing: SyriLinResponse,
        selectedTag: TagStats
    ): SyriLinResponse {
        val resTags = mutableListOf<TagStats>()
        // Tags gathered in resTags build up across every courses item in the loop, and each gets
        // selected only when its id equals selectedTag.id.
        for (item in gn0.t.M0(landing.itemsList)) {
            if (item is SyriLinCoursesItem) {

                item.coursesList = mapped.data.classes
                item.tagsList?.forEach {
                    resTags.add(TagStats(it.count, it.id, it.titles, it.id == selectedTag.id))
                }
                item.tagsList = gn0.t.M0(resTags)

            }
        }
        // copy() is shallow, so the returned response shares the items just mutated with the one
        // passed in.
        return landing.copy()
    }

    private fun attachCoursesToOverviewPage(
        mapped: CoursesResponse,
        landing: SyriLinOverviewResponse,
        selectedTag: TagStats
    ): SyriLinOverviewResponse {
        val resTags = mutableListOf<TagStats>()
        for (item in gn0.t.M0(landing.itemsList)) {
            if (item is SyriLinCoursesItem) {

                item.coursesList = mapped.data.classes
                item.tagsList?.forEach {
                    resTags.add(TagStats(it.count, it.id, it.titles, it.id == selectedTag.id))
                }
                item.tagsList = gn0.t.M0(resTags)

            }
        }
        return landing.copy()
    }

    private fun addAboutTheGoal(
        response: MutableList<Any?>,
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
        // The item is added only with a non-empty description; title and subtitle may still be "".
        if (!TextUtils.isEmpty(desc) || desc.length != 0) {
            val mAbout =
                AboutTheGoalItem(title, desc, subTitle, isSubscribed, currentPdfs)
            response.add(mAbout)
        }
    }

    private fun attachMasterClass(ongoingSeriesModel: OngoingSeriesModel, landingResponse: SyriLinResponse,selectedTag :TagStats): SyriLinResponse {
        val resTags = mutableListOf<TagStats>()
        for (item in landingResponse.itemsList) {
            if (item is SyriLinMasterClassItem) {

                item.masterClassList = ongoingSeriesModel.details.ongoingSeries
                item.tagsList?.forEach {
                    resTags.add(TagStats(it.count, it.id, it.titles, it.id == selectedTag.id))
                }
                item.tagsList = gn0.t.M0(resTags)

            }
        }
        // Unlike the courses variants, this returns the same instance it mutated rather than a
        // copy.
        return landingResponse
    }

    private fun addBanners(
        book: MutableList<Any?>,
        banners: AppBannerData,
        goalResponse: GoalResponse,
        pendingCoupon: Coupon?
    ) {
        // Banners are shown only when a pending coupon carries no goalId (null or empty).
        if (!banners.data.isNullOrEmpty() && TextUtils.isEmpty(pendingCoupon?.goalId)) {
            // Each banner is stamped in place with the goal id and title; the same AppBannerData
            // object is then added, not a copy.
            banners.data.map {
                it.goalID = goalResponse.data.goal.goalId
                it.goalTitle = goalResponse.data.goal.goalProperties?.title ?: ""
            }

            val appDisBanners = banners
            book.add(appDisBanners)
        }
    }

    private fun addSubscriptionOrCoupon(
        coupon: ObreDexDiscountOfferCouponModel?,
        book: MutableList<Any?>,
        data: TalsaLiaStateData?,
        ignoreCoupon: Boolean = false
    ) {

        // A subscription takes precedence over any coupon, and hasPendingCoupon is set only on
        // this branch.
        if(data?.subscription!=null){
            book.add(data)
            hasPendingCoupon= true
        } else {
            if (coupon?.coupon?.goalId != null && !TextUtils.isEmpty(coupon.coupon?.goalId)) {
                if (!ignoreCoupon) {
                    book.add(coupon)
                }
                // couponMatched is set even when ignoreCoupon keeps the coupon out of book.
                couponMatched = true
            }
        }

    }

    private fun addMiniGoalTopComponent(
        subscription: GoalSubscription?,
        data: TalsaLiaStateData?,
        coupon: ObreDexDiscountOfferCouponModel?,
        book: MutableList<Any?>,
        subscriptionLayout: String?
    ) {
        var localData: Any? = data
        val localCoupon: Coupon? = coupon?.coupon

        // With a subscription in data, data is passed through unchanged; otherwise a coupon with a
        // non-empty goalId wins over the subscription.
        if (data?.subscription == null) {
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
                // couponMatched is set here even if the component below is skipped because
                // subscription is null.
                couponMatched = true
                localData = coupon
            }
        }

        // The component is added only for a non-null subscription, whatever localData ends up
        // holding.
        if (subscription != null) {
            book.add(
                MiniGoalTopComponent(
                    subscriptionLayout,
                    localData,
                )
            )
        }
    }

    private fun addCoursesItem(
        coursesResponse: CoursesResponse?,
        superCoursesResponse: GoalTagStatsResponse,
        response: GoalResponse,
        subscriptionLayout: String?,
        book: MutableList<Any?>,
        courseLang: DalteViaLanguage,

    ) {
        var coursesTitle = "Courses"
        var coursesDesc: String? = "Multiple Courses"
        var icon: String? = ""

        // With several "courses" pitches the last one wins; e.g. count 12 and heading "Courses"
        // give the title "12 Courses". Without one, the defaults stay.
        response.data.goal.goalProperties?.pitches?.map {
            when (it.type) {
                "courses" -> {
                    coursesTitle = "${it.count} ${it.heading}"
                    coursesDesc = it.subHeading
                    icon = it.icon
                }
            }
        }

        val tagResponses: ArrayList<TagStats>? = superCoursesResponse.data?.classes

        // Prepend a preselected "All Courses" tag
        if (!tagResponses.isNullOrEmpty()) {
            // This inserts into superCoursesResponse.data.classes itself, so running twice on one
            // response adds a second "All Courses" tag at index 0.
            tagResponses.add(0, TagStats(null, "", "All Courses", false))
            tagResponses[0].selected = true

        }

        coursesResponse?.let {
            // Nothing is added unless both the course list and the tag list are non-empty, and
            // nothing is added when coursesResponse is null.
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
    private fun addFaqItem(response: GoalResponse, book: MutableList<Any?>) {
        val faqs = response.data.goal.goalProperties?.faqs
        if (!faqs.isNullOrEmpty()) {
            // The FAQs are copied into a new list, so the item does not hold the goal's own list.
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


}
