package app.dashboard2

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelResponse
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.testSeries.enrolledTest.PririRiaResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.explore.EnrolledExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.QuickNavItem
import com.dornerio.tbapp.models.testSeries.explore.QuickNavigationSectionViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesUniqueFeatures
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeries.explore.YourExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestsResponse
import com.dornerio.tbapp.models.testSeriesSections.TestDashboardData
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeriesResponse
import com.dornerio.tbapp.repo.repositories.AppBannerRepo
import com.dornerio.tbapp.repo.repositories.NPSRepo
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.ReferralsRepo
import com.dornerio.tbapp.repo.repositories.RewardRepo
import com.dornerio.tbapp.repo.repositories.TestSeriesRepository as TestSeriesRepo
import com.dornerio.tbapp.resource_module.R
import app.prefs.AppPrefs
import app.network2.ResponseCallback
import app.network2.StudentApi
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import livepanel.LivePanelRepository
import sk0.CourseDetailPointerViewHolder
import download3.DateFormatter

/**
 * Assembles the test series explore dashboard as one ordered List<Any> of mixed section objects,
 * where each object's type selects how it is shown. It draws on getPririRia, getPopularTests,
 * getCategories, testSeriesApi and ioDispatcher, which it inherits from TestSeriesRepo, and on the
 * helper repositories held in the fields below. Apart from enrolledTestSeries, each call builds
 * its result from scratch.
 */
class ExploreTestSeriesRepo(private val resources: Resources) : TestSeriesRepo() {
    private val referralRepo: ReferralsRepo = ReferralsRepo()
    private val npsRepo: NPSRepo = NPSRepo()
    private val tbPassRepo: ProductsRepo = ProductsRepo()
    private val studentPassRepo: RewardRepo = RewardRepo()
    /**
     * Built with the same Resources as this class; buildDashboardData later uses it to turn a live
     * panel response into its display list.
     */
    private val livePanelRepo: LivePanelRepository = LivePanelRepository(resources)
    /**
     * Grows with every later page from getEnrolledTestSeries and is reset on the first page, so
     * pages accumulate. Each call returns the
     * whole list gathered so far, not just the new page.
     */
    private val enrolledTestSeries = mutableListOf<TestSeries>()
    private val notificationRepo: NotificationRepo = NotificationRepo()
    private val appBannerRepo: AppBannerRepo = AppBannerRepo()

    /**
     * Appends exactly one QuickNavigationSectionViewType holding five items in a fixed order: live
     * test, previous papers, practice, ebooks, attempted. Only the first item passes true as its
     * first constructor argument. The others rely on that parameter's default.
     */
    private fun addQuickNavSection(sections: MutableList<Any>) {
        val quickNavigationRows: MutableList<Any> = mutableListOf()
        quickNavigationRows.add(
            QuickNavItem(
                true,
                resources.getString(com.dornerio.tbapp.R.string.live_test),
                QuickNavItem.Type.LIVE_TEST
            )
        )
        quickNavigationRows.add(
            QuickNavItem(
                name = resources.getString(com.dornerio.tbapp.R.string.previous_papers),
                type = QuickNavItem.Type.PREV_PAPER
            )
        )
        quickNavigationRows.add(
            QuickNavItem(
                name = resources.getString(com.dornerio.tbapp.R.string.practice),
                type = QuickNavItem.Type.PRACTICE
            )
        )
        quickNavigationRows.add(
            QuickNavItem(
                name = resources.getString(com.dornerio.tbapp.R.string.ebooks),
                type = QuickNavItem.Type.EBOOKS
            )
        )
        quickNavigationRows.add(
            QuickNavItem(
                name = resources.getString(com.dornerio.tbapp.R.string.practice_attempted),
                type = QuickNavItem.Type.ATTEMPTED
            )
        )

        // The five items go in as a single section row, not as five separate entries in sections.
        sections.add(
            QuickNavigationSectionViewType(
                quickNavItemList = quickNavigationRows
            )
        )
    }

    /**
     * Returns an empty list or a one-element list, depending on whether
     * DateFormatter.GoalTitleHelper.buildNoticeItem gives null for this pass data. Because the
     * caller adds whatever comes back, a null notice adds nothing.
     */
    private fun buildPassNotice(data: UserPassDetailsData): List<Any> {
        val sections = arrayListOf<Any>()
        val noticeItem = DateFormatter.GoalTitleHelper.buildNoticeItem(data)
        if (noticeItem != null) {
            sections.add(noticeItem)
        }

        return sections
    }

    /**
     * Builds the category detail list. It has an enrolled block, a section title followed by the
     * whole data object, which is added only when that data has at least one test series. After it
     * comes an available block, a title followed by each non-null popular test series. Either
     * response may be null, and a null response skips its block.
     */
    private fun buildEnrolledSections(
        pririRiaResponse: PririRiaResponse?,
        popularTestsResponse: PopularTestsResponse?
    ): List<Any> {
        val sections = arrayListOf<Any>()
        if (pririRiaResponse != null) {
            pririRiaResponse.data?.let {
                if (it.testSeries.isNotEmpty()) {
                    sections.add(
                        TestSeriesExploreSectionTitle(R.string.enrolled_tests)
                    )
                    sections.add(it)
                }
            }
        }
        popularTestsResponse?.data?.popularTestSeries?.let {
            if (it.isNotEmpty()) {
                // Sets the last flag before the first flag. With a one-element list, both flags
                // land on the same item. These flags change the response objects themselves.
                it[it.lastIndex]?.isLastItem = true
                it[0]?.isFirstItem = true
                sections.add(TestSeriesExploreSectionTitle(R.string.available_test_series))
                // Null entries are skipped, so the number of rows added can be smaller than the
                // list size. Example: [a, null, b] adds the title plus 2 rows.
                it.forEach { item ->
                    item?.let {
                        sections.add(item)
                    }
                }
            }
        }
        return sections
    }

    /**
     * Flattens one page of popular test series into a typed list, dropping null entries. Unlike
     * the other builders, it never sets isLastItem, and it adds no section title.
     */
    private fun buildPopularSections(
        popularTestsResponse: PopularTestsResponse,
        startKey: String?
    ): List<PopularTestSeries> {
        val result = arrayListOf<PopularTestSeries>()
        popularTestsResponse.data?.popularTestSeries?.let {
            if (it.isNotEmpty()) {
                // Only the page whose key is exactly "0" marks its first element. Later pages, and
                // a null key, leave isFirstItem unchanged.
                if (startKey == "0") {
                    it[0]?.isFirstItem = true
                }
                it.forEach { item ->
                    item?.let {
                        result.add(item)
                    }
                }
            }
        }
        return result
    }

    /**
     * Builds the dashboard sections in display order. The order is: pass item, banner, pass
     * notice, enrolled tests, quick navigation, latest series, popular series, live panel, feature
     * highlights, categories, referral card. Reordering the add calls changes the on-screen order.
     * Responses typed nullable skip their block when null. categoriesResponse, latestTestSeries
     * and referralCardResponse are dereferenced directly and must be non-null.
     */
    private fun buildDashboardData(
        tbPasses: EventGsonTBPasses?,
        studentPass: UserPassDetailsData,
        pririRiaResponse: PririRiaResponse?,
        livePanelResponse: LivePanelResponse?,
        popularTestsResponse: PopularTestsResponse?,
        categoriesResponse: TestCategoryResponse,
        viewAttemptedTestCard: ViewAttemptedTestCard,
        latestTestSeries: LatestTestSeriesResponse,
        referralCardResponse: ReferralCardResponse,
        npsForm: NPSFeedbackForm?,
        banner: AppBannerData?
    ): TestDashboardData {
        val sections: MutableList<Any> = arrayListOf()
        // TestDashboardData wraps this same sections list, so every later add shows up in
        // dashboardData without copying.
        val dashboardData = TestDashboardData(sections, null)
        // The pass item is offered only while the user has no valid TB pass. The coupon row
        // follows only when the returned item is a TBPass, so any other item type appears without
        // a coupon.
        if (!AppPrefs.hasValidTbPass()) {
            val item = CourseDetailPointerViewHolder.getPassItem(tbPasses, studentPass)
            if (item != null) {
                sections.add(item)
            }
            if (item is TBPass) {
                sections.add(TestPassCouponItem())
            }
        }
        if (banner != null && banner.data.isNotEmpty()) {
            sections.add(banner)
        }
        // Runs on every dashboard build. It reports pass attributes before the notice items are
        // added.
        trackUserPassAttributes(studentPass)
        val passNoticeItems = buildPassNotice(studentPass)
        passNoticeItems.forEach { sections.add(it) }
        pririRiaResponse?.let {
            // The `== true` check fails when data or testSeries is null. So the `!!` below runs
            // only when data is non-null and has at least one series.
            if (it.data?.testSeries?.isNotEmpty() == true) {
                sections.add(
                    EnrolledExamsSectionTitleViewAllViewType(
                        R.string.enrolled_tests
                    )
                )
                sections.add(it.data!!)
            }
        }
        addQuickNavSection(sections)
        // npsStartParams is computed at this point in the sequence, after the quick navigation row
        // and before the latest test series, popular, live panel and later blocks are appended.
        dashboardData.npsStartParams = npsRepo.buildStartParams(sections,npsForm)
        // The title and the whole response object are added only when the nested list exists and
        // is non-empty.
        latestTestSeries.latestTestSeriesData?.latestTestSeriesList?.let {
            if (it.isNotEmpty()) {
                sections.add(
                    EnrolledExamsSectionTitleViewAllViewType(
                        R.string.test_series_for_you,
                        true
                    )
                )
                sections.add(latestTestSeries)
            }
        }
        // Adds a title and then each non-null series from the popular response. The first and last
        // flags are set on the response items first, as in buildEnrolledSections.
        popularTestsResponse?.data?.popularTestSeries?.let {
            if (it.isNotEmpty()) {
                sections.add(
                    YourExamsSectionTitleViewAllViewType(
                        R.string.your_exam
                    )
                )
                it[it.lastIndex]?.isLastItem = true
                it[0]?.isFirstItem = true
                it.forEach { item -> item?.let { sections.add(item) } }
            }
        }
        livePanelResponse?.let {
            // The title is added as soon as data has either dalbeNex or liveQuizzes. The converted
            // list below is added only if it is non-empty, so the title can appear with no panel
            // after it.
            if (livePanelResponse.data != null && (livePanelResponse.data.dalbeNex != null || livePanelResponse.data.liveQuizzes != null)) {
                sections.add(
                    LivePanelSectionTitleViewType(
                        R.string.check_your_standing
                    )
                )
                val livePanelList: List<LivePanelDataWrapper> =
                    livePanelRepo.toLivePanelDataList(livePanelResponse)
                if (livePanelList.isNotEmpty()) {
                    // At most five live panel items are shown
                    if (livePanelList.size > 5) {
                        // Example: 8 converted entries give subList(0, 5), which holds indexes 0
                        // to 4. The wrapper receives a view of the original list, not a copy.
                        sections.add(
                            LivePanelWrapper(
                                livePanelList.subList(
                                    0, 5
                                )
                            )
                        )
                    } else {
                        sections.add(LivePanelWrapper(livePanelList))
                    }
                }
            }
        }

        // Feature highlights are shown unless the user is enrolled in two or more test series
        if (pririRiaResponse != null &&
            (pririRiaResponse.data.testSeries.isNullOrEmpty() ||
                (!pririRiaResponse.data.testSeries.isNullOrEmpty() &&
                    pririRiaResponse.data.testSeries.size < 2))
        ) {
            // Five fixed cards follow the title, each pairing a string, a drawable and a color.
            // Example: 0 or 1 enrolled series shows them, 2 or more skips them. A null
            // pririRiaResponse skips them too.
            sections.add(
                TestSeriesExploreSectionTitle(R.string.unique_features_of_test_series)
            )
            sections.add(
                TestSeriesUniqueFeatures(
                    title = R.string.unique_features_test_series_heading_1,
                    subtitle = R.string.unique_features_test_series_sub_heading_1,
                    icon = R.drawable.ic_latest_exam_patterns,
                    bgColor = R.color.mint_cream
                )
            )
            sections.add(
                TestSeriesUniqueFeatures(
                    title = R.string.unique_features_test_series_heading_2,
                    subtitle = R.string.unique_features_test_series_sub_heading_2,
                    icon = R.drawable.ic_save_tests_and_questions,
                    bgColor = R.color.alice_blue
                )
            )
            sections.add(
                TestSeriesUniqueFeatures(
                    title = R.string.unique_features_test_series_heading_3,
                    subtitle = R.string.unique_features_test_series_sub_heading_3,
                    icon = R.drawable.ic_video_tips_and_tricks,
                    bgColor = R.color.white_smoke
                )
            )
            sections.add(
                TestSeriesUniqueFeatures(
                    title = R.string.unique_features_test_series_heading_4,
                    subtitle = R.string.unique_features_test_series_sub_heading_4,
                    icon = R.drawable.ic_video_discussions,
                    bgColor = R.color.selago
                )
            )
            sections.add(
                TestSeriesUniqueFeatures(
                    title = R.string.unique_features_test_series_heading_5,
                    subtitle = R.string.unique_features_test_series_sub_heading_5,
                    icon = R.drawable.ic_in_dept_performance_analysis,
                    bgColor = R.color.papaya_whip
                )
            )
        }
        // The categories title and the whole response are added only when data is non-null and
        // non-empty.
        categoriesResponse.data?.let {
            if (it.isNotEmpty()) {
                sections.add(
                    TestSeriesExploreSectionTitle(R.string.exam_categories)
                )
                sections.add(categoriesResponse)
            }
        }
        // Four conditions must all hold: the referral card data exists, the student is a paid
        // user, and the card id is both non-null and not equal to "".
        if (referralCardResponse.data != null && AppPrefs.getIsStudentPaidUser() && referralCardResponse.data?.card?.id != null && !TextUtils.equals(
                referralCardResponse.data?.card?.id,
                ""
            )
        ) {
            sections.add(referralCardResponse)
        }
        return dashboardData
    }

    /**
     * Does nothing unless Intercom is enabled in AnalyticsConfig. A null passExpiry is sent as an
     * empty string rather than being left out.
     */
    private fun trackUserPassAttributes(studentPass: UserPassDetailsData) {
        if (AnalyticsConfig.isIntercomEnabled()) {
            val productExpiryDate = studentPass.data.passExpiry ?: ""
            val userAttributes = UserAttributes.Builder()
                .withCustomAttribute("productType", "pass")
                .withCustomAttribute("productExpiryDate", productExpiryDate)
                .build()
            Intercom.client().updateUser(userAttributes)
        }
    }

    /**
     * Starts the enrolled and popular requests concurrently on ioDispatcher and waits for both
     * before building. Null arguments become empty strings. If either request throws, withContext
     * fails, the other child is cancelled, and the exception reaches the caller.
     */
    suspend fun getCategoryDetail(
        categoryId: String?,
        userId: String?,
        filter: String?
    ): List<Any> {
        return withContext(ioDispatcher) {
            val pririRiaDef = async {
                getPririRia(categoryId.orEmpty())
            }

            val popularTestsDef = async {
                getPopularTests(categoryId.orEmpty(), userId.orEmpty(), filter.orEmpty())
            }

            buildEnrolledSections(
                pririRiaDef.await(),
                popularTestsDef.await()
            )
        }
    }

    /**
     * Creates a new StudentApi for each call and hands the callback straight to it. The result
     * arrives through dataCallback, not as a return value.
     */
    fun fetchTbPasses(
        dataCallback: ResponseCallback<EventGsonTBPass>,
        context: Context
    ) {
        StudentApi().fetchTbPass(context, dataCallback)
    }

    /**
     * Pages through enrolled test series 10 at a time. Example: startKey "0" returns 10 series,
     * and the list holds 10. The next key's 10 series make the returned list 20 long. A null
     * startKey is sent as "" and does not reset the list.
     */
    suspend fun getEnrolledTestSeries(startKey: String?): List<TestSeries?> {
        val response = getPririRia("", startKey.orEmpty(), "10")
        // The clear happens only after getPririRia returns. If the request throws, the list
        // gathered so far is kept.
        if (startKey == "0") {
            enrolledTestSeries.clear()
        }
        if (response.data?.testSeries != null && response.data?.testSeries?.isNotEmpty() == true) {
            if (startKey == "0") {
                // Marks the first item only on the first page. Later pages append without touching
                // the flags.
                response.data?.testSeries?.get(0)?.isFirstItem = true
            }
            enrolledTestSeries.addAll(response.data?.testSeries ?: listOf())
        }
        // toMutableList returns a copy, so later pages added to enrolledTestSeries do not change a list
        // already handed out.
        return enrolledTestSeries.toMutableList()
    }

    /**
     * Launches every dashboard request concurrently on ioDispatcher and awaits them all before
     * buildDashboardData runs. Total time is therefore bounded by the slowest request. A failure
     * in one of the plain async children cancels the rest and fails the whole call.
     */
    suspend fun getExploreTestSeriesData(): TestDashboardData {
        return withContext(ioDispatcher) {
            val tbPassesDef = async {
                tbPassRepo.getPassEvents()
            }
            val studentPassDef = async {
                studentPassRepo.getStudentPassDetails()
            }
            val pririRiaDef = async {
                getPririRia("")
            }
            val livePanelDef = async {
                livePanelRepo.getLivePanelResponse()
            }
            val popularTestsDef = async {
                // Popular series are requested with an empty category list, "0", "5" and
                // "enrolledCourses", alongside the query from getPopularTestsQuery.
                testSeriesApi.getPopularTestSeries(
                    getPopularTestsQuery(),
                    categoryIds = "",
                    "0",
                    "5",
                    "enrolledCourses"
                )
            }
            val latestTestSeriesDef = async {
                testSeriesApi.getLatestTestSeries(getLatestTestSeriesQuery())
            }
            val testCategoriesDef = async {
                getCategories()
            }
            val referralCardResponseDef = async {
                // blockingGet waits on the RxJava Single, holding an ioDispatcher thread until the
                // referral card request finishes or throws.
                referralRepo.getReferralCard("", "", "testSeries").blockingGet()
            }
            val attemptedTestCard = ViewAttemptedTestCard(R.string.all_attempted_tests)
            // This request and the banner request use safeAsync instead of async. Their results go
            // to buildDashboardData as the nullable npsForm and banner.
            val npsFormDef = safeAsync {
                npsRepo.fetchNPSFeedbackForm("npsPass")
            }
            val bannerDeferred = safeAsync {
                val student = AppPrefs.getStudent()
                // A student without an _id is looked up with an empty string.
                appBannerRepo.getAppBanner(student._id ?: "")
            }
            buildDashboardData(
                tbPassesDef.await(),
                studentPassDef.await(),
                pririRiaDef.await(),
                livePanelDef.await(),
                popularTestsDef.await(),
                testCategoriesDef.await(),
                attemptedTestCard,
                latestTestSeriesDef.await(),
                referralCardResponseDef.await(),
                npsFormDef.await(),
                bannerDeferred.await()
            )
        }
    }

    /**
     * Returns true if the user has either an active global pass or a valid TB pass.
     */
    fun isRestrictedUser(): Boolean {
        return AppPrefs.hasActiveGlobalPass() || AppPrefs.hasValidTbPass()
    }

    /**
     * Passes straight through to NotificationRepo without switching dispatcher.
     */
    suspend fun getNotificationCount(): NotificationCountResponse {
        return notificationRepo.getNotificationCount()
    }

    /**
     * Fetches one page of popular tests on ioDispatcher and flattens it. Null filters become empty
     * strings. The userId argument is passed on as buildPopularSections' startKey.
     */
    suspend fun getPopularTests2(
        categoryId: String?,
        userId: String?,
        filter: String?,
        sort: String? = ""
    ): List<PopularTestSeries> {
        return withContext(ioDispatcher) {
            val popularTestsDef = async {
                getPopularTests(categoryId.orEmpty(), userId.orEmpty(), filter.orEmpty(), sort.orEmpty())
            }
            buildPopularSections(popularTestsDef.await(), userId)
        }
    }

    /**
     * Moves the seen report for the given NPS id onto ioDispatcher. The id may be null and is
     * forwarded unchanged.
     */
    suspend fun postSeen(npsId: String?) {
        return withContext(ioDispatcher) {
            npsRepo.postNPSSeen(npsId)
        }
    }

    /**
     * Passes the list, which may be null, directly to npsRepo.removeDashboardUIState and returns
     * nothing.
     */
    fun attachNpsSection(sections: MutableList<Any>?) {
        npsRepo.removeDashboardUIState(sections)
    }
    /**
     * Returns the Single produced by livePanelRepo.observeItem for this item id and section id,
     * without transforming it.
     */
    fun observeItemStatus(id: String, sectionId: String): io.reactivex.Single<Any?> {
        return livePanelRepo.observeItem(id, sectionId)
    }
    companion object
}
