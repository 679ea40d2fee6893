/*
 * Builds the ordered, mixed-type list of items that the passes page shows. getPassRepoData starts
 * the page-info, student-pass, exam-list, pass-event, coupon and optional goal requests
 * concurrently on the IO dispatcher and waits for all of them. It then hands the results to
 * buildPassItems, which appends sections in a fixed order, each gated on its data, user prefs or
 * remote config. The only mutable state is norveRaShown, which every build rewrites and
 * isNorveRaShown reads, so that reading only has meaning after a list has been built. Building
 * also sends Intercom user attributes and sets havePass on the first pass model.
 */
package app.dashboard2

import android.content.res.Resources
import app.network.api.JalvoZaApi
import app.network.api.PassService
import app.prefs.AppPrefs
import app.prefs.GlobalPassCouponRepository
import app.obredex.landing2.SuperCommonRepo
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.dashboard.PassesTestPassStart
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.passes.PassTitleHeading
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.AdvancePreparationClass
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.passes.models.PassMustHaveClass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tbpass.PassNorveRaHeading
import com.dornerio.tbapp.models.tbpass.NorveRaPromoBanner
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.CourseService
import com.dornerio.tbapp.repo.repositories.PassSectionBuilder
import com.dornerio.tbapp.repo.repositories.StudentPassApi
import com.dornerio.tbapp.repo.repositories.BrireRixService
import com.dornerio.tbapp.resource_module.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import download3.DateFormatter
import passes.PassHelper

/**
 * Repository that builds the item list for the passes page.
 * Uses PassSectionBuilder for the pass card sections.
 */
class PassesRepo(private var resources: Resources) : BaseRepository() {

    /**
     * These clients and the two Retrofit interfaces are created once per repository instance and
     * shared by every getPassRepoData call.
     */
    private val passesRepo            = BrireRixService()
    private val studentPassRepo       = StudentPassApi()
    private val goalRepo              = SuperCommonRepo()
    private val examRepo              = CourseService(resources)
    private val passUiHelper          = PassSectionBuilder(resources)
    private val passesService         = getRetrofit().create(PassService::class.java)
    private val passCouponApi         = getRetrofit().create(JalvoZaApi::class.java)

    // Track whether super pitch was shown
    private var norveRaShown = false

    // ─────────────────────────────────────────────────────────────────────────
    // Public API
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Fetch all data and build a flat list of view models for the passes UI.
     *
     * List structure:
     *   [ReferInformationItem?]
     *   [PassNorveRaHeading?]
     *   [TestPassNoticeItem?]                      (via PassHelper.getPassNotice)
     *   [NorveRaPromoBanner?]
     *   [PassPageTitle?]
     *   [pass items]                               (via PassSectionBuilder.addPassSections)
     *   [PassTitleHeading]
     *   [PassMustHaveClass]
     *   [PassTitleHeading]
     *   [AdvancePreparationClass]
     *   [PassTitleHeading(examCountInfo)?]
     *   [SuperGroup…]                              (from exam service)
     *   [PassHeading?]
     *   [PassTitleHeading, PassFAQs]?
     */
    suspend fun getPassRepoData(passId: String): List<Any> {
        // Every async block below is a child of this scope, so if one of them throws, its siblings
        // are cancelled and the exception leaves withContext.
        return withContext(ioDispatcher) {
            // Fire independent calls in parallel
            val passesPageInfoDeferred = async { passesService.getPassesPageInfo() }
            val studentPassDeferred    = async { studentPassRepo.getStudentPassDetails() }
            val examListDeferred       = safeAsync { examRepo.getExamList() }
            val passEventsDeferred     = async { passesRepo.getPassEvents(passId) }
            // The result is not kept; awaiting it before building means the load has finished when
            // step 4 reads GlobalPassCouponRepository.getComponentState.
            val passCouponDeferred     = async { GlobalPassCouponRepository.load(passCouponApi) }

            val goal = AppPrefs.getSelectedGoalId()
            // With no selected goal the request is skipped, goalResponse stays null, and
            // buildPassItems then treats the pitch as allowed.
            val goalDeferred = if (!goal.isNullOrEmpty())
                async { goalRepo.getGoalHasPass(goal, getGoalQueries()) }
            else null

            // Await all
            val passesPageInfo  = passesPageInfoDeferred.await()
            val studentPassDetails = studentPassDeferred.await()
            val passEvents      = passEventsDeferred.await()
            val examList        = examListDeferred.await()
            val goalResponse    = goalDeferred?.await()
            passCouponDeferred.await()

            // pageData may be null; buildPassItems then omits the page title, the exam count
            // heading and the FAQ block.
            val pageData = passesPageInfo.data
            buildPassItems(pageData, studentPassDetails, passEvents, examList, goalResponse)
        }
    }

    /**
     * Returns false before any list has been built, and afterwards whatever the latest
     * buildPassItems decided.
     */
    fun isNorveRaShown() = norveRaShown

    /**
     * Requests only the goal's title field, unlike the showPassPitch query used while building the
     * list.
     */
    suspend fun getGoalResponse(goalId: String) =
        goalRepo.getGoalTitle(goalId, getHeaderQueries())

    // ─────────────────────────────────────────────────────────────────────────
    // Private helpers
    // ─────────────────────────────────────────────────────────────────────────

    private fun buildPassItems(
        data: PassesPageData?,
        userPassDetailsData: UserPassDetailsData,
        passesData: EventGsonTBPasses,
        examListResponse: CoveredExamsResponse?,
        goalResponse: GoalResponse?
    ): List<Any> {
        // Items are appended in display order, so moving a step moves that section on screen.
        val items = mutableListOf<Any>()

        // 1. Referral strip
        val referralStripItem = passesData.data.referrer
        // The referral strip needs a referrer in the event data and a user who is not paid.
        if (referralStripItem != null && !AppPrefs.isPaidUser()) {
            items.add(referralStripItem)
        }

        // 2. Super pitch header (above notice)
        val goalId = AppPrefs.getSelectedGoalId()
        // With a selected goal the pitch depends on the goal's showPassPitch flag, and a null
        // anywhere in that chain counts as not allowed. With no goal it defaults to true.
        val hasPass: Boolean? = if (goalId.isNotEmpty()) goalResponse?.data?.goal?.goalProperties?.showPassPitch else true
        // The first matching case wins. For example, a goal with an expiry gives null even if the
        // user has a global pass, while no goal plus an active global pass gives
        // "upgrade_to_super".
        val norveRaTag = when {
            goalId.isNotEmpty() && DateFormatter.hasExpiry(goalId) -> null
            AppPrefs.hasActiveGlobalPass() -> "upgrade_to_super"
            else -> "super_include_pass"
        }
        // The heading needs all three conditions: a tag, the remote-config switch, and hasPass
        // exactly true.
        if (norveRaTag != null && RemoteConfigHelper.getInstance().shouldShowNorveRaInPass() && hasPass == true) {
            items.add(PassNorveRaHeading(goalId, norveRaTag))
            // Reset on every build, so isNorveRaShown reflects only the most recent list.
            norveRaShown = true
        } else {
            norveRaShown = false
        }

        // 3. Pass notice (reuse PassHelper logic)
        val noticeItems = buildNoticeItems(userPassDetailsData)
        // buildNoticeItems yields at most one item, so Intercom attributes are sent at most once
        // per build, and only when a notice is shown.
        noticeItems.forEach { item ->
            sendIntercomPassAttributes(userPassDetailsData)
            items.add(item)
        }

        // 4. Super pitch promo banner
        val norveRaBanner = GlobalPassCouponRepository.getComponentState("plansPageImage")
        // The banner is added only when the component state exists, is visible and has a non-empty
        // image, which makes the !! safe here.
        if (norveRaBanner?.isVisible == true && !norveRaBanner.image.isNullOrEmpty()) {
            items.add(NorveRaPromoBanner(norveRaBanner.image!!))
        }

        // 5. Page title and pass sections
        val couponSection = passUiHelper.getCouponSection(false)
        // This step appends the optional PassPageTitle and then the pass cards, before the fixed
        // must-have and advance-prep sections.
        addCouponAndPassItems(items, data, passesData, couponSection, passesData.data.activePassStudents)

        // 6. Must-have section
        items.add(PassTitleHeading(resourceId = R.string.testbook_pass_must_have))
        items.add(PassMustHaveClass())

        // 7. Advance preparation section
        items.add(PassTitleHeading(resourceId = R.string.experience_advance_prep))
        items.add(AdvancePreparationClass())

        // 8. Exam count info + grouped exams
        val superGroupList = examListResponse?.data?.superGroup
        if (!superGroupList.isNullOrEmpty()) { }

        // The exam count heading depends only on page data and is added even when there are no
        // super groups under it.
        data?.examCountInfo?.let { examCountInfo ->
            // Exam count summary
            items.add(PassTitleHeading(title = examCountInfo))
        }

        // Add each SuperGroup
        superGroupList?.forEach { group ->
            group?.let { items.add(it) }
        }

        // 9. Purchase section
        val purchaseSection = buildPassHeading(passesData, userPassDetailsData)
        // buildPassHeading returns null when there is no first pass or no active-pass flag, and
        // the purchase section is then left out.
        if (purchaseSection != null) {
            items.add(purchaseSection)
        }

        // 10. FAQ
        data?.faq?.let { faqList ->
            val faqs = PassFAQs(faqList = faqList)
            // The FAQ heading and list are added together, so neither appears without the other.
            items.add(PassTitleHeading(resourceId = R.string.faq_full_form))
            items.add(faqs)
        }

        return items
    }

    private fun buildPassHeading(
        passesData: EventGsonTBPasses,
        userPassDetailsData: UserPassDetailsData
    ): Any? {
        val referralStripItem = passesData.data.referrer
        // Returns early with null when PassHelper finds no first pass in tbPasses.
        val firstPass = PassHelper.getFirstPass(passesData.data.tbPasses) ?: return null
        // This changes the pass model held in passesData, and a null hasActiveGlobalPass drops the
        // whole heading.
        firstPass.havePass = userPassDetailsData.data.hasActiveGlobalPass ?: return null
        val testPassStartsFrom = TestPassStartsFrom(firstPass, firstPass.havePass)
        // The referral strip is attached to the start data only when the event data carries a
        // referrer.
        referralStripItem?.let { testPassStartsFrom.referralStripItem = it }
        return PassHeading(PassesTestPassStart(testPassStartsFrom, firstPass))
    }

    private fun addCouponAndPassItems(
        items: MutableList<Any>,
        data: PassesPageData?,
        passesData: EventGsonTBPasses,
        couponSection: TBPassBottomSheetCoupon?,
        activePassStudents: ArrayList<String>
    ) {
        val title = data?.title
        val onlineCourses = data?.onlineCourses
        val mockTests = data?.mockTests
        val activeGlobalPasses = data?.activeGlobalPasses
        val totalPypCount = data?.totalPypCount
        val examCountInfo = data?.examCountInfo
        // The page title is built only when all six page fields are non-null; one missing field
        // leaves the title out.
        val passPageTitle = if (title != null && onlineCourses != null &&
            mockTests != null && activeGlobalPasses != null &&
            totalPypCount != null && examCountInfo != null
        ) {
            PassPageTitle(
                title, mockTests, onlineCourses,
                totalPypCount, activeGlobalPasses,
                examCountInfo, activePassStudents
            )
        } else null

        if (passPageTitle != null) items.add(passPageTitle)

        // addPassSections appends to the same list, after anything already in it.
        passUiHelper.addPassSections(passesData, items)

        // Single-pass-only section
        val passModels = items.filterIsInstance<TBPass>()
        if (passModels.size == 1) {
            passUiHelper.addSinglePassSection(items, passModels.first())
        }
    }

    private fun buildNoticeItems(userPassDetailsData: UserPassDetailsData?): List<Any> {
        val list = mutableListOf<Any>()
        // The notice is requested with true as the second argument, and a null result leaves the
        // list empty.
        PassHelper.getPassNotice(userPassDetailsData, true)?.let { list.add(it) }
        return list
    }

    private fun sendIntercomPassAttributes(data: UserPassDetailsData) {
        // When analytics is off, nothing is sent to Intercom.
        if (!AnalyticsConfig.isAnalyticsEnabled()) return
        // A missing expiry is sent as an empty string instead of null.
        val passExpiry = data.data.passExpiry ?: ""
        val userAttributes = UserAttributes.Builder()
            .withCustomAttribute("productType", "pass")
            .withCustomAttribute("productExpiryDate", passExpiry)
            .build()
        // The attributes go to the current Intercom client for the user who is logged in there.
        val intercom = Intercom.client()
        intercom.updateUser(userAttributes)
    }

    // Field query asking only for the goal's showPassPitch property
    private fun getGoalQueries(): String = "{\"goal\":{\"properties\":{\"showPassPitch\":1}}}"

    // Field query asking only for the goal's title property
    private fun getHeaderQueries(): String = "{\"goal\":{\"properties\":{\"title\":1}}}"
}
