/*
 * Turns search API responses into the flat lists of section headers and items, plus the tab lists,
 * that a tabbed search screen displays. It tags every result with a page name, search id and
 * position on the way. getSearchTabList runs the all-results search and fills globalSearchItems.
 * searchByType loads one tab a page at a time, appending each page to a per-tab accumulator field
 * so the returned list grows with paging. Per-tab search ids in searchIds and click counters in
 * searchCounts are shared state read by the click-analytics path, and getSearchTabList clears
 * both, so it starts each new query. Recent terms are stored and read through a DAO.
 */
package app.search2

import android.content.res.Resources
import helpers.CtaHelper
import app.dao.SearchTermDao
import app.prefs.AppPrefs
import app.galvevan.CardBuilder
import app.testseries3.SectionRepository
import app.network.api.SearchApi
import app.network.api.JalvoZaApi as SuperCommonService
import analytics.AnalyticsEvent
import analytics.AnalyticsResponse
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.search.IndividualSearchResponse
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.TestSearchExtraDetails
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsData
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsResponse
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.response.Lesson
import com.dornerio.tbapp.models.galveVan.response.Practice
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.repo.repositories.SearchAnalyticsRepo
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R

/**
 * Repository holding all search state for one screen. pageType is normalized once in init, and the
 * same Resources instance feeds both the section mapper and the card builder.
 */
class SearchRepo(
    pageType: String?,
    private val resources: Resources
) : BaseRepository() {
    /**
     * Normalized page name. It is stamped onto global responses, onto the tests-search response
     * and onto individual responses when they are submitted for analytics.
     */
    private var searchPage: String? = pageType
    /**
     * Last response handed to buildQuizPypTabs; only written there.
     */
    private var globalSearchResponse: GlobalSearchResponse? = null
    /**
     * Assigned only inside buildGlobalSearchTabs, so reading it before the first global search has
     * mapped its response throws UninitializedPropertyAccessException. When the response has no
     * count it holds the text "null", because toString is called on a null value.
     */
    lateinit var totalCount: String
    /**
     * Global response kept until submitIndividualSearchResponse("all_result") passes it to
     * analytics and clears it, so each global response is submitted at most once.
     */
    private var allResultsResponse: GlobalSearchResponse? = null
    private val searchTermDao: SearchTermDao = AppDatabase.getInstance().searchTermDao()
    /**
     * Search endpoints are created from the retrofit instance that BaseRepository provides.
     */
    private val service = retrofit.create(SearchApi::class.java)
    private val superCommonService: SuperCommonService = retrofit.create(SuperCommonService::class.java)
    private val resourceMapper = SectionRepository(resources)
    private val cardBuilder = CardBuilder(resources)
    /**
     * Flat list for the all-results tab: section headers followed by their items.
     * buildGlobalSearchTabs replaces the whole list rather than editing it, so a list a caller
     * obtained earlier keeps its old contents.
     */
    var globalSearchItems = arrayListOf<Any>()
        private set
    /**
     * Click counter per tab key. incrementClickCount only raises keys that already exist, so the
     * key set comes from initSearchCounts.
     */
    private val searchCounts = HashMap<String, Int>()
    private val analyticsRepo = SearchAnalyticsRepo()
    /**
     * Latest individual response per tab key, held until submitIndividualSearchResponse sends it
     * and sets the entry to null.
     */
    private val individualResponses = HashMap<String, IndividualSearchResponse?>()
    /**
     * Item list built by buildQuizPypTabs for the tests-page search.
     */
    private var quizPypItems = arrayListOf<Any>()
    /**
     * Tab key to search id, written through putSearchId. searchByType sends the stored id back
     * with later pages, and the per-tab click events read it.
     */
    private val searchIds = HashMap<String, String?>()
    /**
     * Exam targets remembered from the last pyp request that fetched targets, reused when a later
     * pyp call comes without a targets response.
     */
    private var examTargets = arrayListOf<Target>()
    /**
     * Each of these lists accumulates the pages already loaded for one tab. A new page copies the
     * list, appends the new items and stores the result back, so the list returned for page two
     * holds pages one and two.
     */
    private var practiceItems = arrayListOf<Practice>()
    private var simpleCards = arrayListOf<SimpleCard>()
    private var verticalCards = arrayListOf<VerticalCard>()
    private var testItems = arrayListOf<TestSeriesSectionTest>()
    private var quizItems = arrayListOf<TestSeriesSectionTest>()
    private var freeTestItems = arrayListOf<TestSeriesSectionTest>()
    private var testSeriesItems = arrayListOf<PopularTestSeries>()
    private var courseItems = arrayListOf<Course>()
    private var articleItems = arrayListOf<BlogPost>()
    private var videoItems = arrayListOf<Entity>()
    private var targetItems = arrayListOf<Target>()
    private var facultyItems = arrayListOf<Faculty>()
    private var pypItems = arrayListOf<Any>()




    companion object {}

    /**
     * Counters are zeroed and the page name normalized before any public method can run.
     */
    init {
        initSearchCounts()
        normalizePageType()
    }

    /**
     * Maps the incoming page key to the page name used in analytics. For example "test_page"
     * becomes "TestSeriesPage", while null or any unlisted value becomes "HomePage".
     */
    private fun normalizePageType() {
        searchPage = when (searchPage) {
            "select_page" -> "SelectPage"
            "test_page" -> "TestSeriesPage"
            "course_page" -> "IndividualCoursesSearchPage"
            else -> "HomePage"
        }
    }

    /**
     * Resets every tracked click counter to 0. getSearchTabList calls it again, so counts start
     * over with each new search term.
     */
    private fun initSearchCounts() {
        searchCounts["tests"] = 0
        searchCounts["testSeries"] = 0
        searchCounts["quizzes"] = 0
        searchCounts["courses"] = 0
        searchCounts["articles"] = 0
        searchCounts["videos"] = 0
        searchCounts["targets"] = 0
        searchCounts["all_result"] = 0
        searchCounts["galveVanPractice"] = 0
        searchCounts["galveVanLesson"] = 0
        searchCounts["faculties"] = 0
        searchCounts["goalCards"] = 0
    }


    /**
     * The counter is raised before the request is built, so the count sent includes this click.
     * The first course click, for example, sends 1. Returns null when the event name or payload
     * type is not handled.
     */
    fun postSearchAnalyticsEvent(searchAnalyticsEvent: AnalyticsEvent): Single<AnalyticsResponse>? {
        incrementClickCount(searchAnalyticsEvent)
        return createClickAnalyticsRequest(searchAnalyticsEvent)
    }


    /*
    These helpers add the results of one tab to the given item list
    and, when a tab list is given, register the tab in it.
     */
    private fun addCourses(
        courses: ArrayList<Course>?,
        globalSearchItems: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>?,
        searchPage: String?,
        searchId: String?
    ) {

        // The safe call yields null for a null list, and null == false is false, so the block runs
        // only for a non-null, non-empty list. Items are tagged in place before they are added,
        // and a tab is registered only when a tab list is given; individual pages pass null.
        if (courses?.isNullOrEmpty() == false) {
            setCourseSearchInfo(courses, searchPage, searchId)
            globalSearchItems.addAll(courses)
            searchTabList?.add(SearchTabType(R.string.courses, "courses"))
        }
    }

    private fun addArticles(
        articles: ArrayList<BlogPost>?,
        globalSearchItems: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>?,
        searchPage: String?,
        searchId: String?
    ) {
        if (articles?.isNullOrEmpty() == false) {
            setBlogSearchInfo(articles, searchPage, searchId)
            globalSearchItems.addAll(articles)
            searchTabList?.add(SearchTabType(R.string.articles, "articles"))
        }
    }

    private fun addVideos(
        types: ArrayList<Entity>?,
        globalSearchItems: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>?,
        searchPage: String?,
        searchId: String?,
        curTime: String?
    ) {
        // Videos also receive the response time and a last-item flag through setEntitySearchInfo.
        if (types?.isNullOrEmpty() == false) {
            setEntitySearchInfo(types, searchPage, searchId, curTime)
            globalSearchItems.addAll(types)
            searchTabList?.add(SearchTabType(R.string.videos, "videos"))
        }
    }

    private fun addFaculties(
        faculties: ArrayList<Faculty>?,
        globalSearchItems: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>?,
        searchPage: String?,
        searchId: String?
    ) {
        // Faculties are added as received, with no search id, page or index stamped on them.
        if (faculties?.isNullOrEmpty() == false) {
            globalSearchItems.addAll(faculties)
            searchTabList?.add(SearchTabType(R.string.faculties, "faculties"))
        }
    }

    private fun addTargets(
        targets: ArrayList<Target>?,
        globalSearchItems: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>?,
        searchPage: String?,
        searchId: String?
    ) {
        if (targets?.isNullOrEmpty() == false) {
            setTargetSearchInfo(targets, searchPage, searchId)
            // On the all-results page the whole target list becomes one TrendingExamsData row. On
            // the individual target page each target is its own row.
            if (searchPage == "AllResultsPage") {
                globalSearchItems.add(TrendingExamsData(targets))
            } else {
                globalSearchItems.addAll(targets)
            }
            searchTabList?.add(SearchTabType(R.string.exams, "targets"))
        }
    }

    private fun addPypAllResults(
        items: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>,
        curDate: String?,
        globalSearchItems: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>,
        extraDetails: TestSearchExtraDetails?,
        searchPage: String?,
        searchId: String?
    ) {
        // The page name is fixed to "AllResultsPage" whatever searchPage holds. Items get their
        // page and id first, then status and marks, then the unlock flag, before being added, and
        // a "pyp" tab is registered.
        if (items.isNotEmpty()) {
            setPypSearchInfo(items, "AllResultsPage", searchId)
            markTestStatuses(extraDetails, items)
            applyUnlockPyp(extraDetails?.canUnlockPyp,items)
            globalSearchItems.addAll(items)
            searchTabList.add(SearchTabType(R.string.pyp, "pyp"))
        }
    }

    private fun addPypResults(
        items: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>,
        globalSearchItems: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>?,
        searchPage: String?,
        searchId: String?,
        details: TestSearchExtraDetails?
    ) {
        // Same preparation as the all-results variant, but the given page name is used and no tab
        // is registered, since paging pages have no tab bar.
        if (items.isNotEmpty()) {
            setPypSearchInfo(items, searchPage, searchId)
            markTestStatuses(details, items)
            applyUnlockPyp(details?.canUnlockPyp,items)
            globalSearchItems.addAll(items)
        }
    }

    private fun addGoalCards(
        goals: ArrayList<GoalCard>?,
        globalSearchItems: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>?,
        searchPage: String?,
        searchId: String?
    ) {
        // Goal cards are added as received, with no search metadata stamped on them.
        if (!goals.isNullOrEmpty()) {
            globalSearchItems.addAll(goals)
            searchTabList?.add(SearchTabType(R.string.super_coaching, "goalCards"))

        }
    }


    private fun addTestSeries(
        testSeries: ArrayList<PopularTestSeries>?,
        globalSearchItems: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>?,
        searchPage: String?,
        searchId: String?,
        firstIteration: Boolean
    ) {
        if (!testSeries.isNullOrEmpty()) {
            setPopularTestSeriesInfo(testSeries, searchPage, searchId)
            globalSearchItems.addAll(testSeries)
            // The tab is registered only when firstIteration is true; both callers in this class
            // pass true.
            if (firstIteration) searchTabList?.add(SearchTabType(R.string.test_series, "testSeries"))
        }
    }

    private fun addTests(
        tests: ArrayList<TestSeriesSectionTest>?,
        curDate: String?,
        globalSearchItems: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>?,
        extraDetails: TestSearchExtraDetails?,
        searchPage: String?,
        searchId: String?,
        type: String
    ) {
        // buildTestList prepares each test in place and returns the same objects, so adding the
        // original list below adds the prepared items. It returns an empty list when curDate is
        // null, in which case nothing is added and no tab is registered.
        if (!tests.isNullOrEmpty()) {
            val testsList = buildTestList(tests, curDate, extraDetails,searchPage,searchId,type)
            if (testsList.size > 0) {
                globalSearchItems.addAll(tests)
                // The type chooses the tab key. Any type other than the three listed adds items
                // but registers no tab.
                when (type) {
                    "TEST" -> searchTabList?.add(
                        SearchTabType(
                            R.string.tests,
                            "tests"
                        )
                    )
                    "QUIZ" -> searchTabList?.add(
                        SearchTabType(
                            R.string.quizzes,
                            "quizzes"
                        )
                    )
                    "FREE_TEST" -> searchTabList?.add(
                        SearchTabType(
                            R.string.free_tests,
                            "freeTests"
                        )
                    )
                }
            }
        }
    }

    /**
     * Chooses the call-to-action string resource by priority: live first, then test, then free
     * test, and otherwise the quiz text. It must run after attachSubmissions and markResumable,
     * because the quiz text reads what they set.
     */
    private fun assignCta(it: TestSeriesSectionTest) {
        if (it.isLive) {
            it.cta = CtaHelper.testSeriesHelper.getLiveTestCta(it)
        } else {
            if (it.isTest) {
                it.cta = R.string.open_test_series
            } else if (it.isFreeTest) {
                it.cta = CtaHelper.testSeriesHelper.getFreeTestCta(it)
            } else {
                it.cta = getQuizCtaText(it)
            }
        }
    }

    private fun markSearchedItem(it: TestSeriesSectionTest) {
        it.searchedItem = true
    }

    private fun markLastItem(
        lastIndex: Boolean,
        it: TestSeriesSectionTest
    ) {
        it.lastItem = lastIndex
    }

    /**
     * With no submission, a resumable quiz gets resume and any other quiz gets start; any attached
     * submission gives view.
     */
    private fun getQuizCtaText(it: TestSeriesSectionTest): Int {
        return if (it.submittedTest == null)
            if (it.isResumable) R.string.resume_quiz else R.string.start_quiz
        else R.string.view_quiz
    }

    /**
     * Sets registered when the test id appears in either the registered-tests or the
     * registered-quizzes list. It only ever sets true and never clears an earlier value.
     */
    private fun markRegistered(
        it: TestSeriesSectionTest,
        extraDetails: TestSearchExtraDetails?
    ) {
        if (extraDetails?.registeredData?.registeredTests != null)
            for (item in extraDetails.registeredData?.registeredTests!!) {
                if (it.id == item) {
                    it.registered = true
                }
            }
        if (extraDetails?.registeredData?.registeredQuizzes != null)
            for (item in extraDetails.registeredData?.registeredQuizzes!!) {
                if (it.id == item) {
                    it.registered = true
                }
            }
    }

    /**
     * Scans every submission, so when several match the same id the last one in the list is the
     * one attached.
     */
    private fun attachSubmissions(
        test: TestSeriesSectionTest,
        curDate: String?,
        extraDetails: TestSearchExtraDetails?
    ) {
        if (extraDetails?.submissions != null)
            for ( item in extraDetails.submissions!!) {
                if (test.id == item.id) {
                    test.submittedTest = item
                }
            }
    }

    /**
     * Marks the test resumable when its id is listed in resumableTests; a missing list leaves the
     * flag unchanged.
     */
    private fun markResumable(
        it: TestSeriesSectionTest,
        extraDetails: TestSearchExtraDetails?
    ) {
        if (extraDetails?.resumableTests != null)
            for (item in extraDetails.resumableTests!!) {
                if (it.id == item) {
                    it.isResumable = true
                }
            }
    }

    /**
     * Gives each previous-year paper a status through lookup maps. A resumable id wins, then an id
     * present among submissions is "completed" with its rank, and every other id is "unattempted".
     * Marks are copied in every case, and are null without a submission. For example, an id that
     * is both resumable and submitted becomes "resumable" with its marks but no rank.
     */
    private fun markTestStatuses(
        details: TestSearchExtraDetails?,
        items: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>
    ) {
        val submitted = details?.submissions
        val resumable = details?.resumableTests
        val testsResumableMap = HashMap<String?, String>()
        val testsRankMap = HashMap<String, Int?>()
        val testsMarkMap = HashMap<String, Double?>()
        resumable?.forEach { testsResumableMap[it] = "resumable" }
        submitted?.forEach { sub ->
            submitted.forEach {
                // Null submission entries are skipped; a non-null entry whose rank is null still
                // counts as completed, because only key presence is checked.
                if (it != null) {
                    testsRankMap[it.id] = it.rank
                    testsMarkMap[it.id] = it.markScored
                }
            }
        }
        items.forEach {
            if (testsResumableMap.containsKey(it.id)) {
                it.status = "resumable"
                it.marksOfUser = testsMarkMap[it.id]
            } else if (testsRankMap.containsKey(it.id)) {
                it.status = "completed"
                it.userRank = testsRankMap[it.id]
                it.marksOfUser = testsMarkMap[it.id]
            } else {
                it.status = "unattempted"
                it.marksOfUser = testsMarkMap[it.id]
            }
        }
    }

    /**
     * A null target id is sent as an empty string. The response is stamped with the term and the
     * page name before the tabs are built, so every item built from it can report them.
     */
    private fun getGlobalSearch(
        order: String,
        term: String,
        targetId: String?
    ): Single<ArrayList<SearchTabType>> {
        return service.getGlobalSearch(
            order,
            term,
            targetId.orEmpty(),
            projection = buildSearchQuery()
        ).map {
            it.term = term
            it.searchPage = searchPage
            buildGlobalSearchTabs(it)
        }
    }

    /**
     * Walks the server's order list and, for each known key with results, appends a header row and
     * then that section's items. The tab list therefore starts with "all_result" and follows
     * server order. For example, order [courses, tests] with both present gives [header, courses…,
     * header, tests…] and tabs [all, courses, tests]. Unknown keys are ignored.
     */
    private fun buildGlobalSearchTabs(o: GlobalSearchResponse?): ArrayList<SearchTabType> {
        allResultsResponse = o
        val searchId = o?.data?.searchId
        // The global search id is saved in preferences; submitIndividualSearchResponse later
        // writes it over each submitted response's own id.
        AppPrefs.setGlobalSearchId(searchId)
        val searchTabList = arrayListOf<SearchTabType>()
        val globalSearchItems = arrayListOf<Any>()
        // The "null" case arises when data or the count is missing, since the safe calls end in a
        // null receiver for toString.
        totalCount = o?.data?.totalCount?.value.toString()

        searchTabList.add(SearchTabType(R.string.all_title, "all_result"))
        val galveVanLessons = o?.data?.results?.galveVanLesson
        val galveVanChapters = o?.data?.results?.galveVanChapter
        val galveVanPractices = o?.data?.results?.galveVanPractice
        val tests = o?.data?.results?.tests
        val courses = o?.data?.results?.courses
        val articles = o?.data?.results?.articles
        val videos = o?.data?.results?.videos
        val targets = o?.data?.results?.targets
        val testSeries = o?.data?.results?.testSeries
        val faculties = o?.data?.results?.faculties
        val goals = o?.data?.results?.goalCards


        o?.data?.order?.forEach { order ->
            when (order) {
                "galveVanPractice" -> {
                    if (galveVanPractices != null && galveVanPractices.size > 0) {
                        globalSearchItems.add(
                            ViewMoreItemViewType(
                                R.string.practice_title,
                                "galveVanPractice"
                            )
                        )
                        putSearchId("galveVanPractice", o?.data?.searchId)
                        addGalveVanPractices(
                            galveVanPractices,
                            globalSearchItems,
                            searchTabList,
                            o?.data?.extraDetails,
                            "AllResultsPage",
                            o?.data?.searchId,
                            o?.term
                        )
                    }
                }

                "tests" -> {
                    // Elvis binds tighter than ">", so this reads (tests?.size ?: 0) > 0 and a
                    // null list counts as zero.
                    if (tests?.size ?: 0 > 0) {
                        globalSearchItems.add(
                            ViewMoreItemViewType(
                                R.string.tests,
                                "tests"
                            )
                        )
                        putSearchId("tests", o?.data?.searchId)
                        addTests(
                            tests,
                            o?.curTime,
                            globalSearchItems,
                            searchTabList,
                            o?.data?.extraDetails,
                            "AllResultsPage",
                            o?.data?.searchId,
                            "TEST"
                        )
                    }
                }
                "galveVanLesson" -> {
                    // Lessons only record their search id here; no header or items are added for
                    // them on the all-results page.
                    if (galveVanLessons?.size ?: 0 > 0) {
                        putSearchId("galveVanLesson", o?.data?.searchId)
                    }
                }
                "courses" -> {
                    if (!courses.isNullOrEmpty()) {
                        globalSearchItems.add(
                            ViewMoreItemViewType(
                                R.string.courses,
                                "courses"
                            )
                        )
                        putSearchId("courses", o?.data?.searchId)
                        addCourses(
                            courses,
                            globalSearchItems,
                            searchTabList,
                            "AllResultsPage",
                            o?.data?.searchId
                        )
                    }
                }

                "articles" -> {
                    if (!articles.isNullOrEmpty()) {
                        globalSearchItems.add(
                            ViewMoreItemViewType(
                                R.string.title_article,
                                "articles"
                            )
                        )
                        putSearchId("articles", o?.data?.searchId)
                        addArticles(
                            articles,
                            globalSearchItems,
                            searchTabList,
                            "AllResultsPage",
                            o?.data?.searchId
                        )
                    }
                }
                "videos" -> {
                    if (!videos.isNullOrEmpty()) {
                        globalSearchItems.add(
                            ViewMoreItemViewType(
                                R.string.videos,
                                "videos"
                            )
                        )
                        putSearchId("videos", o?.data?.searchId)
                        addVideos(
                            videos,
                            globalSearchItems,
                            searchTabList,
                            "AllResultsPage",
                            o?.data?.searchId,
                            o?.curTime
                        )
                    }
                }
                "faculties" -> {
                    if (!faculties.isNullOrEmpty()) {
                        globalSearchItems.add(
                            ViewMoreItemViewType(
                                R.string.faculties,
                                "faculties"
                            )
                        )
                        putSearchId("faculties", o?.data?.searchId)
                        addFaculties(
                            faculties,
                            globalSearchItems,
                            searchTabList,
                            "AllResultsPage",
                            o?.data?.searchId
                        )
                    }
                }
                "targets" -> {
                    if (!targets.isNullOrEmpty()) {
                        globalSearchItems.add(
                            ViewMoreItemViewType(
                                R.string.exams,
                                "targets"
                            )
                        )
                        putSearchId("targets", o?.data?.searchId)
                        addTargets(
                            targets,
                            globalSearchItems,
                            searchTabList,
                            "AllResultsPage",
                            o?.data?.searchId
                        )
                    }
                }
                "testSeries" -> {
                    if (testSeries?.size ?: 0 > 0) {
                        globalSearchItems.add(
                            ViewMoreItemViewType(
                                R.string.test_series,
                                "testSeries"
                            )
                        )
                        putSearchId("testSeries", o?.data?.searchId)
                        addTestSeries(
                            testSeries,
                            globalSearchItems,
                            searchTabList,
                            "AllResultsPage",
                            o?.data?.searchId,
                            true
                        )
                    }
                }
                "goalCards" -> {
                    if (!goals.isNullOrEmpty()) {
                        globalSearchItems.add(
                                ViewMoreItemViewType(
                                        R.string.super_coaching,
                                        "goalCards"
                                )
                        )
                        putSearchId("goalCards", o?.data?.searchId)
                        addGoalCards(
                                goals,
                                globalSearchItems,
                                searchTabList,
                                "AllResultsPage",
                                o?.data?.searchId
                        )
                    }
                }
            }
        }
        // The finished list is published in one assignment at the end, after every section has
        // been appended.
        this.globalSearchItems = globalSearchItems
        return searchTabList
    }

    /**
     * Builds one page for an individual tab. It stores the raw response for later analytics,
     * records the search id, copies the tab's accumulator, appends the new page and stores the
     * combined list back. Only quizzes, freeTests, testSeries and pyp read isResume: on resume
     * they drop the accumulator, because searchByType has then refetched everything from offset 0.
     * sResponse is used only by the pyp branch.
     */
    private fun buildIndividualSearchTabs(
        order: String,
        iResponse: IndividualSearchResponse,
        sResponse: IndividualSearchResponse?,
        isResume: Boolean
    ): ArrayList<Any> {
        when (order) {

            "galveVanPractice" -> {
                // The response is stored before the result check, so even an empty page is kept
                // for submission.
                individualResponses["galveVanPractice"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val practices = iResponse.data?.results?.galveVanPractice
                putSearchId("galveVanPractice", iResponse.data?.searchId)
                if (practices != null && practices.size > 0) {
                    // clone makes a shallow copy: the item objects are shared, but appending to
                    // the copy leaves the stored list untouched until it is reassigned.
                    globalSearchItems.addAll(practiceItems.clone() as ArrayList<Practice>)
                    addGalveVanPractices(
                        practices,
                        globalSearchItems,
                        null,
                        iResponse.data?.extraDetails,
                        "IndividualGalveVanPracticeSearchPage",
                        iResponse.data?.searchId,
                        iResponse.term
                    )
                    practiceItems = globalSearchItems as ArrayList<Practice>
                }
                return globalSearchItems
            }
            "galveVanLesson" -> {
                individualResponses["galveVanLesson"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val lessons = iResponse.data?.results?.galveVanLesson
                putSearchId("galveVanLesson", iResponse.data?.searchId)
                if (lessons != null && lessons.size > 0) {
                    globalSearchItems.addAll(simpleCards.clone() as ArrayList<SimpleCard>)
                    addGalveVanLessons(
                        lessons,
                        globalSearchItems,
                        null,
                        iResponse.data?.extraDetails,
                        "IndividualGalveVanLessonSearchPage",
                        iResponse.data?.searchId
                    )
                    simpleCards = globalSearchItems as ArrayList<SimpleCard>
                }
                return globalSearchItems
            }
            "tests" -> {
                individualResponses["tests"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val tests = iResponse.data?.results?.tests
                putSearchId("tests", iResponse.data?.searchId)
                // With no tests the accumulator keeps its old contents and an empty list is
                // returned.
                if (tests?.size ?: 0 > 0) {
                    globalSearchItems.addAll(testItems.clone() as ArrayList<TestSeriesSectionTest>)
                    addTests(
                        tests,
                        iResponse.curTime,
                        globalSearchItems,
                        null,
                        iResponse.data?.extraDetails,
                        "IndividualTestSearchPage",
                        iResponse.data?.searchId,
                        "TEST"
                    )
                    testItems = globalSearchItems as ArrayList<TestSeriesSectionTest>
                }
                return globalSearchItems
            }
            "quizzes" -> {
                individualResponses["quizzes"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val quizzes = iResponse.data?.results?.quizzes
                // The quiz search id is stored under the "tests" key, which is also the key quiz
                // click events read.
                putSearchId("tests", iResponse.data?.searchId)
                if (quizzes?.size ?: 0 > 0) {
                    if (!isResume) globalSearchItems.addAll(
                        quizItems.clone() as ArrayList<TestSeriesSectionTest>
                    )
                    addTests(
                        quizzes,
                        iResponse.curTime,
                        globalSearchItems,
                        null,
                        iResponse.data?.extraDetails,
                        "IndividualQuizzesSearchPage",
                        iResponse.data?.searchId,
                        "QUIZ"
                    )
                    quizItems = globalSearchItems as ArrayList<TestSeriesSectionTest>
                }
                return globalSearchItems
            }
            "freeTests" -> {
                individualResponses["freeTests"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val tests = iResponse.data?.results?.freeTests
                putSearchId("freeTests", iResponse.data?.searchId)
                if (tests?.size ?: 0 > 0) {
                    if (!isResume) globalSearchItems.addAll(freeTestItems.clone() as ArrayList<TestSeriesSectionTest>)
                    addTests(
                        tests,
                        iResponse.curTime,
                        globalSearchItems,
                        null,
                        iResponse.data?.extraDetails,
                        "IndividualTestSearchPage",
                        iResponse.data?.searchId,
                        "FREE_TEST"
                    )
                    freeTestItems = globalSearchItems as ArrayList<TestSeriesSectionTest>
                }
                return globalSearchItems
            }
            "testSeries" -> {
                individualResponses["testSeries"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val testSeries = iResponse.data?.results?.testSeries
                putSearchId("testSeries", iResponse.data?.searchId)
                // A non-null but empty page still reaches the assignment below, which sets the
                // accumulator to an empty list, so the next page starts from scratch. The courses,
                // articles and videos branches behave the same way.
                if (testSeries != null) {
                    if (testSeries.size > 0) {
                        if (!isResume) globalSearchItems.addAll(
                            testSeriesItems.clone() as ArrayList<PopularTestSeries>
                        )
                        addTestSeries(
                            testSeries,
                            globalSearchItems,
                            null,
                            "IndividualTestSeriesSearchPage",
                            iResponse.data?.searchId,
                            true
                        )
                    }
                    testSeriesItems = globalSearchItems as ArrayList<PopularTestSeries>

                }
                return globalSearchItems
            }
            "courses" -> {
                individualResponses["courses"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val courses = iResponse.data?.results?.courses
                // Courses, articles and videos do not record a search id here, so their click
                // events keep the id saved during the global search.
                if (courses != null) {
                    if (courses.size > 0) {
                        globalSearchItems.addAll(courseItems.clone() as ArrayList<Course>)
                        addCourses(
                            courses,
                            globalSearchItems,
                            null,
                            "IndividualCoursesSearchPage",
                            iResponse.data?.searchId
                        )
                    }
                    courseItems = globalSearchItems as ArrayList<Course>
                }
                return globalSearchItems
            }
            "articles" -> {
                individualResponses["articles"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val articles = iResponse.data?.results?.articles
                if (articles != null) {
                    if (articles.size > 0) {
                        globalSearchItems.addAll(articleItems.clone() as ArrayList<BlogPost>)
                        addArticles(
                            articles,
                            globalSearchItems,
                            null,
                            "IndividualBlogsSearchPage",
                            iResponse.data?.searchId
                        )
                    }
                    articleItems = globalSearchItems as ArrayList<BlogPost>
                }
                return globalSearchItems
            }
            "videos" -> {
                individualResponses["videos"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val videos = iResponse.data?.results?.videos
                if (videos != null) {
                    if (videos.size > 0) {
                        globalSearchItems.addAll(videoItems.clone() as ArrayList<Entity>)
                        addVideos(
                            videos,
                            globalSearchItems,
                            null,
                            "IndividualVideosSearchPage",
                            iResponse.data?.searchId,
                            iResponse.curTime
                        )
                    }
                    videoItems = globalSearchItems as ArrayList<Entity>
                }
                return globalSearchItems
            }
            "targets" -> {
                individualResponses["targets"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val targets = iResponse.data?.results?.targets
                putSearchId("targets", iResponse.data?.searchId)
                if (targets?.size ?: 0 > 0) {
                    globalSearchItems.addAll(targetItems.clone() as ArrayList<Target>)
                    addTargets(
                        targets,
                        globalSearchItems,
                        null,
                        "IndividualTargetSearchPage",
                        iResponse.data?.searchId
                    )
                    targetItems = globalSearchItems as ArrayList<Target>
                }
                return globalSearchItems
            }
            "faculties" -> {
                individualResponses["faculties"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val faculties = iResponse.data?.results?.faculties
                putSearchId("faculties", iResponse.data?.searchId)
                if (faculties?.size ?: 0 > 0) {
                    globalSearchItems.addAll(facultyItems.clone() as ArrayList<Faculty>)
                    addFaculties(
                        faculties,
                        globalSearchItems,
                        null,
                        "IndividualFacultySearchPage",
                        iResponse.data?.searchId
                    )
                    facultyItems = globalSearchItems as ArrayList<Faculty>
                }
                return globalSearchItems
            }
            "pyp" -> {
                individualResponses["pyp"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val pyps = iResponse.data?.results?.pyp
                putSearchId("pyp", iResponse.data?.searchId)
                // On resume the exam-targets header and target list come first, taken from the
                // zipped targets response or from the remembered targets.
                if ( isResume ){
                    addExamTargetsHeader(sResponse, globalSearchItems)
                }
                if (pyps != null) {
                    if (pyps.size > 0) {
                        if (!isResume) {
                            // On the first page the accumulator is empty, so the question-paper
                            // header is added once. Later pages copy pypItems, which already
                            // contains that header, plus any target rows.
                            if (pypItems.isNullOrEmpty()) {
                                globalSearchItems.add(
                                    ViewMoreItemViewType(
                                        R.string.question_paper_caps,
                                        "pyp",
                                        showViewMore = false
                                    )
                                )
                            }
                            pypItems.forEach {
                                globalSearchItems.add(it)
                            }
                        } else {
                            globalSearchItems.add(
                                ViewMoreItemViewType(
                                    R.string.question_paper_caps,
                                    "pyp",
                                    showViewMore = false
                                )
                            )
                        }
                            // The new papers are tagged, given statuses and unlock flags, and
                            // appended after the copied rows. The whole list, headers included,
                            // then becomes the new pypItems.
                            addPypResults(
                                pyps,
                                globalSearchItems,
                                null,
                                "IndividualPypSearchPage",
                                iResponse.data?.searchId,
                                iResponse.data?.extraDetails
                            )
                        pypItems = globalSearchItems
                    }
                    // A null pyp result skips this return and falls through to the final empty
                    // list after the when.
                    return globalSearchItems
                }
            }
            "goalCards" -> {
                // Goal cards keep no accumulator, so each call returns only the page just fetched.
                individualResponses["goalCards"] = iResponse
                val globalSearchItems = arrayListOf<Any>()
                val goals = iResponse.data?.results?.goalCards
                putSearchId("goalCards", iResponse.data?.searchId)
                if (!goals.isNullOrEmpty()) {
                    addGoalCards(
                        goals,
                        globalSearchItems,
                        null,
                        "IndividualComboPacksPage",
                        iResponse.data?.searchId
                    )
                }
                return globalSearchItems
            }
            else ->
                return arrayListOf()
        }
        // Reached only from the "pyp" branch when its results are null.
        return arrayListOf()
    }

    /**
     * Adds an exams header keyed "pyp" and then the whole target list as a single row element.
     * With a targets response the list is also remembered in examTargets; without one the
     * remembered list is reused, if it is non-empty.
     */
    private fun addExamTargetsHeader(sResponse: IndividualSearchResponse?, items : ArrayList<Any>) {
        if (sResponse != null) {
            val targets = sResponse.data?.results?.targets
            if (targets != null && targets.size > 0) {
                items.add(
                    ViewMoreItemViewType(
                        R.string.exams,
                        "pyp",
                        showViewMore = false
                    )
                )
                items.add(targets)
                examTargets = targets
            }

        } else {
            if (examTargets.size > 0) {
                items.add(
                    ViewMoreItemViewType(
                        R.string.exams,
                        "pyp",
                        showViewMore = false
                    )
                )
                items.add(examTargets)
            }
        }
    }

    /**
     * Null ids are ignored, so an id recorded earlier for the tab stays in place.
     */
    private fun putSearchId(tabName: String, id: String?) {
        if (id != null) {
            searchIds[tabName] = id
        }
    }

    /**
     * Runs the tests-page search with a fixed section order and the full projection, then stamps
     * the normalized page name on the response.
     */
    private suspend fun fetchGlobalSearchForTests(
        slug: String?,
        query: String?
    ): GlobalSearchResponse {
        return service.getGlobalSearchForTests(
            getFreeTestSeriesOrderList(),
            query = buildSearchQuery(),
            targetId = slug,
            term = query
        ).apply {
            searchPage = this@SearchRepo.searchPage
        }
    }


    /**
     * A variant of the global builder for the tests page that handles only pyp, freeTests and
     * quizzes; other keys in the order, such as testSeries, add nothing. There is no "all" tab,
     * and the items go to quizPypItems rather than globalSearchItems.
     */
    private fun buildQuizPypTabs(m: GlobalSearchResponse?): List<SearchTabType> {
        globalSearchResponse = m
        val searchTabList = arrayListOf<SearchTabType>()
        val globalSearchItems = arrayListOf<Any>()
        val pyp = m?.data?.results?.pyp
        val quizzes = m?.data?.results?.quizzes
        val freeTests = m?.data?.results?.freeTests

        m?.data?.order?.forEach { order ->
            when (order) {
                "pyp" -> {
                    if (pyp != null && pyp.size > 0) {
                        globalSearchItems.add(
                            ViewMoreItemViewType(
                                R.string.pyp,
                                "pyp"
                            )
                        )
                        addPypAllResults(
                            pyp,
                            m?.curTime,
                            globalSearchItems,
                            searchTabList,
                            m?.data?.extraDetails,
                            "AllResultsPage",
                            m?.data?.searchId
                        )
                    }
                }
                "freeTests" -> {
                    if (freeTests?.size ?: 0 > 0) {
                        globalSearchItems.add(
                            ViewMoreItemViewType(
                                R.string.free_tests,
                                "freeTests"
                            )
                        )
                        addTests(
                            freeTests,
                            m?.curTime,
                            globalSearchItems,
                            searchTabList,
                            m?.data?.extraDetails,
                            "AllResultsPage",
                            m?.data?.searchId,
                            "FREE_TEST"
                        )
                    }
                }
                "quizzes" -> {
                    if (quizzes?.size ?: 0 > 0) {
                        globalSearchItems.add(
                            ViewMoreItemViewType(
                                R.string.quizzes,
                                "quizzes"
                            )
                        )
                        addTests(
                            quizzes,
                            m?.curTime,
                            globalSearchItems,
                            searchTabList,
                            m?.data?.extraDetails,
                            "AllResultsPage",
                            m?.data?.searchId,
                            "QUIZ"
                        )
                    }
                }
            }
        }
        quizPypItems = globalSearchItems
        return searchTabList
    }


    /**
     * Builds one card per lesson through the card builder, skips lessons for which it returns
     * null, and tags each card with the search id ("" when null). The tab is registered once a
     * non-empty list has been processed.
     */
    private fun addGalveVanLessons(
        lessons: ArrayList<Lesson>,
        galveVanItems: MutableList<Any>,
        tabsList: ArrayList<SearchTabType>?,
        extraDetails: TestSearchExtraDetails?,
        searchPage: String?,
        searchId: String?
    ) {
        if (lessons.size > 0) {
            lessons.forEach {
                val card = cardBuilder.buildLessonCard(it, "search")?.apply {
                    this.searchId = searchId ?: ""
                }
                if (card != null) {
                    galveVanItems.add(card)
                }
            }
            tabsList?.add(SearchTabType(R.string.lessons_title, "galveVanLesson"))
        }
    }

    /**
     * Converts each practice into a ChapterPracticeCard and tags it with source, group, search id,
     * term and category. Missing ids and titles become "", and missing languages become an empty
     * list. toString turns a null accuracy, icon or group title into the text "null".
     */
    private fun addGalveVanPractices(
        practices: ArrayList<Practice>,
        galveVanItems: MutableList<Any>,
        tabsList: ArrayList<SearchTabType>?,
        extraDetails: TestSearchExtraDetails?,
        searchPage: String?,
        searchId: String?,
        searchTerm: String?
    ) {
        if (practices.size > 0) {
            practices.forEach {
                val card = ChapterPracticeCard(
                    chapterId = it.id, subId = it.sectionId ?: "",
                    subTitle = it.sectionTitle.orEmpty(),
                    chapterName = it.title ?: "",
                    chapterTitle = it.chapterTitle,
                    chapterSub = cardBuilder.getPracticeSubtitle(it),
                    accuracy = it.accuracy.toString(),
                    speed = it.speed,
                    accuracyState = it.accuracyStage,
                    speedState = it.speedStage,
                    questions = it.quesCount,
                    attemptedQuestions = it.completedQuestionsCount,
                    studentPics = it.studentImages,
                    iconUrl = it.iconUrl.toString(), completedUserCount = it.completedStudentCount ?: 0,
                    languages = it.languages ?: arrayListOf(), type = it.type
                )
                card.cardSource = "search"
                card.groupName = it.groupTitle.toString()
                card.searchId = searchId ?:""
                card.searchTerm = searchTerm ?:""
                card.category = "practice"
                galveVanItems.add(card)
            }
            tabsList?.add(SearchTabType(R.string.practice_title, "galveVanPractice"))
        }
    }

    /**
     * Prepares every test and returns them in the same order. A null curDate returns an empty list
     * and leaves the items untouched. Only the final index gets the last-item flag: with 3 items
     * only index 2 does.
     */
    private fun buildTestList(
        items: ArrayList<TestSeriesSectionTest>,
        curDate: String?,
        extraDetails: TestSearchExtraDetails?,
        searchPage: String?,
        searchId: String?,
        type : String
    ): ArrayList<TestSeriesSectionTest> {
        val testList = arrayListOf<TestSeriesSectionTest>()
        curDate?.let {
            items.forEachIndexed { index, item ->
                prepareTestSearchItem(
                    items.size - 1 == index,
                    item,
                    curDate,
                    extraDetails,
                    searchPage,
                    searchId,
                    type
                ).let {
                    testList.add(it)
                }
            }
        }
        return testList
    }

    /**
     * Mutates the test in place; the order matters. Timing is updated from the response time
     * before status, and submissions and the resumable flag must be attached before assignCta
     * reads them. The status update runs after the call-to-action is set, and page and id come
     * last.
     */
    private fun prepareTestSearchItem(
        lastItem: Boolean,
        item: TestSeriesSectionTest,
        curDate: String?,
        extraDetails: TestSearchExtraDetails?,
        searchPage: String?,
        searchId: String?,
        type: String?
    ): TestSeriesSectionTest {
        resourceMapper.prepareTest(item)
        CtaHelper.testSeriesHelper.initTestInfo(item)
        CtaHelper.testSeriesHelper.applyTestSettings(item,true)
        CtaHelper.testSeriesHelper.setTestType(item,type)
        resourceMapper.updateTestTiming(item, curDate)
        attachSubmissions(item, curDate, extraDetails)
        markResumable(item, extraDetails)
        markRegistered(item, extraDetails)
        assignCta(item)
        resourceMapper.updateTestStatus(item)
        markLastItem(lastItem, item)
        markSearchedItem(item)
        item.searchPage = searchPage
        item.searchId = searchId
        return item
    }

    /**
     * Fetches one page of a single tab and maps it through buildIndividualSearchTabs. On resume it
     * refetches everything already loaded in one request from offset 0: skip 20 with limit 10
     * becomes skip 0 with limit 20, while skip 0 keeps the given limit.
     */
    fun searchByType(
        term: String,
        type: String,
        skip: Int,
        limit: Int,
        isResume: Boolean,
        shouldShowTargets : Boolean,
        targetId: String
    ): Single<Any> {
        // A tab with no stored id sends an empty string.
        val searchId = if (searchIds[type] != null) searchIds[type].toString() else ""
        var skipList = skip
        var limitList = limit

        if (isResume) {
            skipList = 0
            limitList = if (skip > 0) skip else limit
        }

        // For pyp with targets shown, a targets request (offset 0, limit 100, targets-only
        // projection) and the pyp page run together on the IO scheduler. The zip waits for both,
        // and the lambda receives the targets response first. The targetId parameter is not sent
        // in this branch.
        if ( type == "pyp" && shouldShowTargets ) return Single.zip(
            service.getIndividualSearch("targets", term, 0, 100, searchId, getTargetsResultsQuery(), "pyp").subscribeOn(
                Schedulers.io()
            ),
            service.getIndividualSearch(
                type,
                term,
                skipList,
                limitList,
                searchId,
                buildSearchQuery()
            ).subscribeOn(Schedulers.io())
        ) { s: IndividualSearchResponse, i: IndividualSearchResponse ->
            i.apply {
                this.term = term
                this.skip = skipList
                this.limit = limitList
            }
            buildIndividualSearchTabs(type, i, s, isResume)
        }

        // Every other case is a single request that also carries the target id; unlike the zip
        // branch, no scheduler is set here.
        return service.getIndividualSearch(
            type,
            term,
            skipList,
            limitList,
            searchId,
            buildSearchQuery(),
            targetId = targetId
        ).map {
            it.apply {
                this.term = term
                this.skip = skipList
                this.limit = limitList
                this.targetId = targetId
            }
            buildIndividualSearchTabs(type, it, null, isResume)
        }
    }

    /**
     * Stores the term with the current time in milliseconds and a one-element category list, which
     * may hold null.
     */
    fun saveSearchTerm(query: String, tabName: String?) =
        searchTermDao.insertSearchTerm(
            SearchTerm(
                timeStamp = System.currentTimeMillis(),
                term = query,
                category = listOf(tabName)
            )
        )

    /**
     * A trailing %, the SQL LIKE wildcard, is appended so stored terms that start with the input
     * match.
     */
    fun findSearchTerms(
        searchTerm: String
    ) =
        searchTermDao
            .getSearchTermsByPrefix(
            "$searchTerm%"
        )

    /**
     * Per-tab events pick a fixed page name, that tab's click count and its stored search id; a
     * missing id is sent as "null" by toString. The "search" event comes from the all-results
     * list, so it dispatches on the payload's runtime type and uses the item's own search id. A
     * payload of the wrong type makes the cast throw ClassCastException, and unknown names return
     * null.
     */
    private fun createClickAnalyticsRequest(
        searchAnalyticsEvent: AnalyticsEvent
    ): Single<AnalyticsResponse>? {
        val event = when (searchAnalyticsEvent.eventName) {
            "search_course_click" -> {
                analyticsRepo.postCourseClickEvent(
                    (searchAnalyticsEvent.payload as Course),
                    searchPage = "IndividualCoursesSearchPage",
                    searchCounts["courses"],
                    searchIds["courses"].toString()
                )
            }
            "search_blog_click" -> {
                analyticsRepo.postBlogClickEvent(
                    (searchAnalyticsEvent.payload as BlogPost),
                    searchPage = "IndividualBlogsSearchPage",
                    searchCounts["articles"],
                    searchIds["articles"].toString()
                )
            }
            "search_video_click" -> {
                analyticsRepo.postVideoClickEvent(
                    (searchAnalyticsEvent.payload as Entity),
                    searchPage = "IndividualVideosSearchPage",
                    searchCounts["videos"],
                    searchIds["videos"].toString()
                )
            }
            "search_target_click" -> {
                analyticsRepo.postTargetClickEvent(
                    (searchAnalyticsEvent.payload as Target),
                    searchPage = "IndividualTargetSearchPage",
                    searchCounts["targets"],
                    searchIds["targets"].toString()
                )
            }
            "search_test_click" -> {
                analyticsRepo.postTestClickEvent(
                    (searchAnalyticsEvent.payload as TestSeriesSectionTest),
                    searchPage = "IndividualTestSearchPage",
                    searchCounts["tests"],
                    searchIds["tests"].toString()
                )
            }
            "search_quiz_click" -> {
                // Quiz clicks use the quiz counter but the id stored under "tests", where the quiz
                // branch of buildIndividualSearchTabs saves it.
                analyticsRepo.postTestClickEvent(
                    (searchAnalyticsEvent.payload as TestSeriesSectionTest),
                    searchPage = "IndividualQuizzesSearchPage",
                    searchCounts["quizzes"],
                    searchIds["tests"].toString()
                )
            }
            "search_test_series_click" -> {
                analyticsRepo.postTestSeriesClickEvent(
                    (searchAnalyticsEvent.payload as PopularTestSeries),
                    searchPage = "IndividualTestSeriesSearchPage",
                    searchCounts["testSeries"],
                    searchIds["testSeries"].toString()
                )
            }
            "search_pyp_click" -> {
                analyticsRepo.postPypClickEvent(
                    "",
                    (searchAnalyticsEvent.payload as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test),
                    searchPage = "IndividualPypSearchPage",
                    searchCounts["pyp"],
                    searchIds["tests"].toString()
                )
            }
            "search_practice_click" -> {
                analyticsRepo.postPracticeClickEvent(
                    "",
                    (searchAnalyticsEvent.payload as ChapterPracticeCard),
                    searchPage = "IndividualPracticeSearchPage",
                    searchCounts["galveVanPractice"],
                    searchIds["galveVanPractice"].toString()
                )
            }
            "search_lesson_click" -> {
                analyticsRepo.postLessonClickEvent(
                    "",
                    (searchAnalyticsEvent.payload as VerticalCard),
                    searchPage = "IndividualLessonSearchPage",
                    searchCounts["galveVanLesson"],
                    searchIds["galveVanLesson"].toString()
                )
            }
            "search" -> {
                when (val o = searchAnalyticsEvent.payload) {
                    is Course -> {
                        analyticsRepo.postCourseClickEvent(
                            o,
                            searchPage = "AllResultsPage",
                            searchCounts["all_result"],
                            o.searchId
                        )
                    }
                    is BlogPost -> {
                        analyticsRepo.postBlogClickEvent(
                            o,
                            searchPage = "AllResultsPage",
                            searchCounts["all_result"],
                            o.searchId
                        )
                    }
                    is Entity -> {
                        analyticsRepo.postVideoClickEvent(
                            o,
                            searchPage = "AllResultsPage",
                            searchCounts["all_result"],
                            o.searchId
                        )
                    }
                    is Target -> {
                        analyticsRepo.postTargetClickEvent(
                            o,
                            searchPage = "AllResultsPage",
                            searchCounts["all_result"],
                            o.searchId
                        )
                    }
                    is PopularTestSeries -> {
                        analyticsRepo.postTestSeriesClickEvent(
                            o,
                            searchPage = "AllResultsPage",
                            searchCounts["all_result"],
                            o.searchId
                        )
                    }
                    is TestSeriesSectionTest -> {
                        analyticsRepo.postTestClickEvent(
                            o,
                            searchPage = "AllResultsPage",
                            searchCounts["all_result"],
                            o.searchId
                        )
                    }
                    is ChapterPracticeCard -> {
                        analyticsRepo.postPracticeClickEvent(
                            "",
                            o,
                            searchPage = "AllResultsPage",
                            searchCounts["all_result"],
                            o.searchId
                        )
                    }
                    is VerticalCard -> {
                        analyticsRepo.postLessonClickEvent(
                            "",
                            o,
                            searchPage = "AllResultsPage",
                            searchCounts["all_result"],
                            o.searchId
                        )
                    }
                    is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> {
                        // Previous-year papers clicked from the all-results list are still
                        // reported with the individual pyp page name and the pyp counter.
                        analyticsRepo.postPypClickEvent(
                            "",
                            o,
                            searchPage = "IndividualPypSearchPage",
                            searchCounts["pyp"],
                            o.searchId
                        )
                    }
                    else -> null
                }
            }
            else -> null
        }
        return event
    }

    /**
     * Adds one to the counter for the event's tab. The let runs only when the key already exists,
     * so an event whose key initSearchCounts did not create changes nothing.
     */
    private fun incrementClickCount(
        searchAnalyticsEvent: AnalyticsEvent
    ) {
        when (searchAnalyticsEvent.eventName) {
            "search_course_click" -> {
                searchCounts["courses"]?.let {
                    searchCounts["courses"] = it + 1
                }
            }
            "search_blog_click" -> {
                searchCounts["articles"]?.let {
                    searchCounts["articles"] = it + 1
                }
            }
            "search_video_click" -> {
                searchCounts["videos"]?.let {
                    searchCounts["videos"] = it + 1
                }
            }
            "search_target_click" -> {
                searchCounts["targets"]?.let {
                    searchCounts["targets"] = it + 1
                }
            }
            "search_test_click" -> {
                searchCounts["tests"]?.let {
                    searchCounts["tests"] = it + 1
                }
            }
            "search_quiz_click" -> {
                searchCounts["quizzes"]?.let {
                    searchCounts["quizzes"] = it + 1
                }
            }
            "search_test_series_click" -> {
                searchCounts["testSeries"]?.let {
                    searchCounts["testSeries"] =
                        it + 1
                }
            }
            "search" -> {
                searchCounts["all_result"]?.let {
                    searchCounts["all_result"] =
                        it + 1
                }
            }
            "search_practice_click" -> {
                searchCounts["galveVanPractice"]?.let {
                    searchCounts["galveVanPractice"] =
                        it + 1
                }
            }
            "search_lesson_click" -> {
                searchCounts["galveVanLesson"]?.let {
                    searchCounts["galveVanLesson"] =
                        it + 1
                }
            }
            "search_pyp_click" -> {
                searchCounts["pyp"]?.let {
                    searchCounts["pyp"] =
                        it + 1
                }
            }
        }
    }


    /**
     * Projection for trending exams: target id with its title and logo.
     */
    private fun getTargetsQuery(): String {
        return """{"targets":{"_id":1,"properties":{"title":1,"logo":1}}}"""
    }

    /**
     * Projection for the targets request zipped with pyp: search id, the listed target fields and
     * the total count.
     */
    private fun getTargetsResultsQuery(): String {
        return """{"searchId":1,
"results":
{"targets" : 
{
"_id": 1,
"stage" : 1,
"properties" : 1,
"stats" : 1
}
},"totalCount":1}"""
    }

    private fun getFreeTestSeriesOrderList(): String {
        return "freeTests,testSeries,quizzes,pyp"
    }

    /**
     * A new term clears the stored search ids and counters before the global search starts. For a
     * null term the returned Single never calls its emitter, so subscribers get neither a value
     * nor an error.
     */
    fun getSearchTabList(term: String?, targetId: String) =
        term?.let {
            //perform initialization
            searchIds.clear()
            initSearchCounts()
            getGlobalSearch(getMainSearchOrder(), term, targetId)
        } ?: Single.create<ArrayList<SearchTabType>> { }

    /**
     * The fetch runs on the IO dispatcher provided by BaseRepository, and the tabs are built there
     * from the awaited response.
     */
    suspend fun getSearchTabListForTests(slug: String?, query: String?) =
        withContext(ioDispatcher) {
            buildQuizPypTabs(async {
                fetchGlobalSearchForTests(
                    slug, query
                )
            }.await())
        }

    /**
     * The DAO is read when this method is called, on the caller's thread, and the first three rows
     * it returns are wrapped. The Single then only hands over that already-built list.
     */
    fun getRecentSearchTerms(searchType: String) = run {
        val recentSearchTerms =
            searchTermDao.getAllSearchTerms().take(3).toMutableList()
        Single.create { emitter: SingleEmitter<List<Any>> ->
            emitter.onSuccess(recentSearchTerms)
        }
    }

    /**
     * Section order requested for the global search; buildGlobalSearchTabs follows the order list
     * the server returns.
     */
    private fun getMainSearchOrder(): String {
        return "targets,testSeries,courses,galveVanLesson,galveVanChapter,lessons,tests,quizzes,videos,articles,pyp,galveVanPractice,faculties,goals,goalCards"
    }

    /**
     * Builds the JSON projection sent with every search request, naming the fields to return for
     * each result type. The local limit is interpolated into the count entries.
     */
    private fun buildSearchQuery(): String {
        val limit = 1
        return """{"count":$limit,"filterDetails":{"filterName":1,"filterTitle":1,"filterQueryKey":1},"extraDetails":1,"filters":1,"order":1,"results":{"galveVanLesson":1,"galveVanChapter":1,"galveVanPractice":1,"articles":{"post_date":1,"post_title":1,"post_id":1,"post_name":1,"post_excerpt":1,"post_modified":1,"featured_image_url":1,"permalink":1,"meta":1,"terms":{"Category":{"name":1,"term_taxonomy_id":1}}},"courses":{"_id":1,"courses":1,"title":1,"titles":1,"oldCost":1,"purchaseInfo":1,"m":{"count":$limit,"filterDetails":{"filterName":1,"filterTitle":1,"filterQueryKey":1},"extraDetails":1,"filters":1,"order":1,"results":{"galveVanLesson":1,"galveVanChapter":1,"galveVanPractice":1,"articles":{"post_date":1,"post_title":1,"post_id":1,"post_name":1,"post_excerpt":1,"post_modified":1,"featured_image_url":1,"permalink":1,"meta":1,"terms":{"Category":{"name":1,"term_taxonomy_id":1}}},"courses":{"_id":1,"courses":1,"purchaseInfo":1,"title":1,"titles":1,"oldCost":1,"minCost":1,"cost":1,"releaseDate":1,"availTill":1,"offerStart":1,"offerEnd":1,"lastFreezedOn":1,"createdOn":1,"isRecommended":1,"quantity":1,"freeTestCount":1,"courseLogo":1,"items":1,"classProperties":{"classType":1,"languageInfo":1,"materialLangInfo":1,"languagesInfo":1,"showIxbeVexTag":1,"color":1,"contentDuration":1,"slug":1,"isCoachNotAvailable":1,"deeplink":1},"classInfo":{"velviRaImage":1,"facultiesImage":1,"classFeature":{"text":1,"features":1}},"isDemoModuleAvail":1,"lastUpdatedOn":1,"isPremium":1,"isSkillCourse":1},"ralneRa":{"_id":1,"heading":1,"icon":1,"slug":1},"freeTests":{"labelTags":1,"id":1,"title":1,"isFree":1,"course":1,"questionCount":1,"duration":1,"availTill":1,"availFrom":1,"totalMark":1,"isLive":1,"isQuiz":1,"startTime":1,"endTime":1,"description":1,"totalAttempts":1,"status":1,"languages":1,"isScholarship":1,"analysisAfter":1,"isAnalysisGenerated":1,"isTestAvailable":1,"examDate":1,"registeredCount":1,"scholarshipId":1,"testSeriesIds":1,"cutOffs":{"overAll":{"cutOffs":{"category":1,"lowerBound":1,"upperBound":1}}}},"pyp":{"labelTags":1,"id":1,"title":1,"description":1,"isFree":1,"isLive":1,"availFrom":1,"startTime":1,"endTime":1,"availTill":1,"duration":1,"questionCount":1,"totalMark":1,"languages":1,"totalAttempts":1,"cutOffs":{"overAll":{"cutOffs":{"category":1,"lowerBound":1,"upperBound":1}}},"course":{"id":1},"testSeriesIds":1,"specificExams":{"id":1,"title":1},"status":1,"pdfLanguages":1,"isScholarship":1,"pdfId":1,"isPdfAvailable":1,"isTestAvailable":1},"quizzes":{"labelTags":1,"id":1,"title":1,"description":1,"isFree":1,"isLive":1,"availFrom":1,"startTime":1,"endTime":1,"availTill":1,"duration":1,"questionCount":1,"totalMark":1,"languages":1,"totalAttempts":1,"isQuiz":1,"cutOffs":{"overAll":{"cutOffs":{"category":1,"lowerBound":1,"upperBound":1}}},"course":{"id":1},"testSeriesIds":1,"specificExams":{"id":1,"title":1}},"tests":{"labelTags":1,"id":1,"title":1,"isFree":1,"isLive":1,"availFrom":1,"startTime":1,"endTime":1,"availTill":1,"duration":1,"questionCount":1,"totalMark":1,"languages":1,"totalAttempts":1,"testSeriesIds":1,"cutOffs":{"overAll":{"cutOffs":{"category":1,"lowerBound":1,"upperBound":1}}}},"targets":{"_id":1,"properties":{"title":1,"subTitle":1,"description":1,"logo":1,"superGroupInfo":1,"groupInfo":1,"isEnrollable":1},"stats":{"studentCount":1,"popularity":1,"monthlyPopularity":1,"pypCount":1,"yearWisePypCount":1},"slug":1,"coursesCount":1,"testsCount":1},"faculties":{"_id":1,"properties":{"name":1,"nameAlias":1,"photo":1,"qualification":1,"examsCleared":1,"email":1,"subjects":1,"designation":1,"experience":1,"shortBio":1,"fullBio":1,"lang":1,"goals":1,"courses":1,"isSuperEducator":1,"cta":1},"marketingProperties":{"slug":1,"pitch":1,"review":1},"promotionalLessonIds":1,"tbUserId":1},"testSeries":{"id":1,"slug":1,"name":1,"icon":1,"colorHex":1,"languages":1,"paidTestCount":1,"freeTestCount":1,"totalAttempts":1,"sections":{"id":1,"name":1,"shortName":1,"subsections":{"id":1,"name":1,"paidTestCount":1,"freeTestCount":1}},"studentStats":1},"videos":{"_id":1,"name":1,"type":1,"addressUrl":1,"availableFrom":1,"availableTill":1,"startTime":1,"statistics":{"viewCount":1},"duration":1,"tags":{"type":1,"name":1},"url":1,"createdOn":1,"updatedOn":1}},"searchId":1,"totalCount":1},"inCost":1,"cost":1,"releaseDate":1,"availTill":1,"offerStart":1,"offerEnd":1,"lastFreezedOn":1,"createdOn":1,"isRecommended":1,"quantity":1,"freeTestCount":1,"courseLogo":1,"items":1,"classProperties":{"classType":1,"languageInfo":1,"materialLangInfo":1,"languagesInfo":1,"showIxbeVexTag":1,"color":1,"contentDuration":1,"slug":1,"isCoachNotAvailable":1,"deeplink":1},"classInfo":{"velviRaImage":1,"facultiesImage":1,"classFeature":{"text":1,"features":1}},"isDemoModuleAvail":1,"lastUpdatedOn":1,"isPremium":1,"isSkillCourse":1},"ralneRa":{"_id":1,"heading":1,"icon":1,"slug":1},"freeTests":{"labelTags":1,"id":1,"title":1,"isFree":1,"course":1,"questionCount":1,"duration":1,"availTill":1,"availFrom":1,"totalMark":1,"isLive":1,"isQuiz":1,"startTime":1,"endTime":1,"description":1,"totalAttempts":1,"status":1,"languages":1,"isScholarship":1,"analysisAfter":1,"isAnalysisGenerated":1,"isTestAvailable":1,"examDate":1,"registeredCount":1,"scholarshipId":1,"testSeriesIds":1,"cutOffs":{"overAll":{"cutOffs":{"category":1,"lowerBound":1,"upperBound":1}}}},"pyp":{"labelTags":1,"id":1,"title":1,"description":1,"isFree":1,"isLive":1,"availFrom":1,"startTime":1,"endTime":1,"availTill":1,"duration":1,"questionCount":1,"totalMark":1,"languages":1,"totalAttempts":1,"cutOffs":{"overAll":{"cutOffs":{"category":1,"lowerBound":1,"upperBound":1}}},"course":{"id":1},"testSeriesIds":1,"specificExams":{"id":1,"title":1},"status":1,"pdfLanguages":1,"isScholarship":1,"pdfId":1,"isPdfAvailable":1,"isTestAvailable":1},"quizzes":{"labelTags":1,"id":1,"title":1,"description":1,"isFree":1,"isLive":1,"availFrom":1,"startTime":1,"endTime":1,"availTill":1,"duration":1,"questionCount":1,"totalMark":1,"languages":1,"totalAttempts":1,"isQuiz":1,"cutOffs":{"overAll":{"cutOffs":{"category":1,"lowerBound":1,"upperBound":1}}},"course":{"id":1},"testSeriesIds":1,"specificExams":{"id":1,"title":1}},"tests":{"labelTags":1,"id":1,"title":1,"isFree":1,"isLive":1,"availFrom":1,"startTime":1,"endTime":1,"availTill":1,"duration":1,"questionCount":1,"totalMark":1,"languages":1,"totalAttempts":1,"testSeriesIds":1,"cutOffs":{"overAll":{"cutOffs":{"category":1,"lowerBound":1,"upperBound":1}}}},"targets":{"_id":1,"properties":{"title":1,"subTitle":1,"description":1,"logo":1,"superGroupInfo":1,"groupInfo":1,"isEnrollable":1},"stats":{"studentCount":1,"popularity":1,"monthlyPopularity":1,"pypCount":1,"yearWisePypCount":1},"slug":1,"coursesCount":1,"testsCount":1},"faculties":{"_id":1,"properties":{"name":1,"nameAlias":1,"photo":1,"qualification":1,"examsCleared":1,"email":1,"subjects":1,"designation":1,"experience":1,"shortBio":1,"fullBio":1,"lang":1,"goals":1,"courses":1,"isSuperEducator":1,"cta":1},"marketingProperties":{"slug":1,"pitch":1,"review":1},"promotionalLessonIds":1,"tbUserId":1},"testSeries":{"id":1,"slug":1,"name":1,"icon":1,"colorHex":1,"languages":1,"paidTestCount":1,"freeTestCount":1,"totalAttempts":1,"sections":{"id":1,"name":1,"shortName":1,"subsections":{"id":1,"name":1,"paidTestCount":1,"freeTestCount":1}},"studentStats":1},"videos":{"_id":1,"name":1,"type":1,"addressUrl":1,"availableFrom":1,"availableTill":1,"startTime":1,"statistics":{"viewCount":1},"duration":1,"tags":{"type":1,"name":1},"url":1,"createdOn":1,"updatedOn":1},"goalCards":{"_id":1,"goalSubs":{"_id":1,"oldCost":1,"cost":1,"validity":1},"coupon":{"expiresOn":1,"shortDesc":1,"discountType":1,"discountValue":1},"discountPercent":1,"isSubscribed":1,"properties":{"title":1,"primaryTitle":1,"icon":1,"isComboGoal":1,"cardDescription":1,"cardTitle":1,"cardIcon":{"url":1},"isSaleOn":1}}},"searchId":1,"totalCount":1}"""
    }

    /**
     * The index is the item's position within this page, counting from 0, not its position in the
     * accumulated list.
     */
    private fun setBlogSearchInfo(items: ArrayList<BlogPost>?, searchPage: String?, searchId: String?) {
        if (items != null) {
            items.forEachIndexed { index, item ->
                item.searchId = searchId
                item.searchPage = searchPage
                item.index = index
            }
        }
    }

    private fun setCourseSearchInfo(items: ArrayList<Course>?, searchPage: String?, searchId: String?) {
        if (items != null) {
            items.forEachIndexed { index, item ->
                item.searchId = searchId
                item.searchPage = searchPage
                item.index = index
            }
        }
    }

    /**
     * Besides id, page and index, each video gets the response time and a last-item flag. With 4
     * items only index 3 has isLastItem true.
     */
    private fun setEntitySearchInfo(
        items: ArrayList<Entity>?,
        searchPage: String?,
        searchId: String?,
        curDate: String?
    ) {
        if (items != null) {
            items.forEachIndexed { index, item ->
                item.searchId = searchId
                item.searchPage = searchPage
                item.isLastItem = (items.size == (index + 1))
                item.curTime = curDate
                item.index = index
            }
        }
    }

    private fun setTargetSearchInfo(
        items: ArrayList<Target>,
        searchPage: String?,
        searchId: String?
    ) {
        items.forEachIndexed { index, item ->
            item.searchId = searchId
            item.searchPage = searchPage
            item.index = index
        }
    }

    /**
     * Papers receive only page and id; no index is set.
     */
    private fun setPypSearchInfo(
        items: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>,
        searchPage: String?,
        searchId: String?
    ) {
        for (item in items){
            item.searchPage = searchPage
            item.searchId = searchId
        }
    }

    /**
     * Sets the last-item flag so only the final series of the page is marked, alongside page and
     * id.
     */
    private fun setPopularTestSeriesInfo(
        items: ArrayList<PopularTestSeries>?,
        searchPage: String?,
        searchId: String?
    ) {
        if (items != null) {
            items.forEachIndexed { index, item ->
                item.isLastItem = (items.size == (index + 1))
                item.searchPage = searchPage
                item.searchId = searchId
            }
        }
    }

    /**
     * Requests trending exams with the short targets projection.
     */
    suspend fun getTrendingExams(): TrendingExamsResponse {
        return service.getTrendingExams(projection = getTargetsQuery())
    }

    /**
     * Free papers can always be unlocked. Any other paper takes the response's canUnlockPyp value,
     * which may be null when extraDetails or the flag is missing.
     */
    private fun applyUnlockPyp(
        unlock: Boolean?,
        items: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>
    ) {
        items.forEach {
            if (it.isFree == true) it.canUnlockTest = true else
                it.canUnlockTest = unlock
        }
    }

    /**
     * Maps the tab key to the page name reported with its stored response. "all_result" also
     * submits and clears the kept global response; since individualResponses is never filled under
     * that key, that is its only effect. The stored response gets the repository's page name and
     * the preference search id, when one is set, is sent, and is then cleared so it goes out once.
     * Exceptions are caught and dropped.
     */
    fun submitIndividualSearchResponse(type: String) {
        try {
            val response = individualResponses[type]
            val searchPage: String = when (type) {
                "tests" -> "IndividualTestSearchPage"
                "freeTests" -> "IndividualFreeTestSearchPage"
                "galveVanPractice" -> "IndividualGalveVanPracticeSearchPage"
                "galveVanLesson" -> "GalveVanIndividualLessonSearchPage"
                "quizzes" -> "IndividualQuizzesSearchPage"
                "courses" -> "IndividualCoursesSearchPage"
                "articles" -> "IndividualBlogsSearchPage"
                "videos" -> "IndividualVideosSearchPage"
                "faculties" -> "IndividualFacultySearchPage"
                "targets" -> "IndividualTargetSearchPage"
                "all_result" -> "AllResultsPage".also {
                    analyticsRepo.submitGlobalSearchResponse(allResultsResponse)
                    allResultsResponse = null
                }
                "testSeries" -> "IndividualTestSeriesSearchPage"
                "pyp" -> "IndividualPypSearchPage"
                else -> ""
            }
            response?.apply {
                this.searchPage = this@SearchRepo.searchPage
                if (AppPrefs.getGlobalSearchId() != null) {
                    this.data?.searchId = AppPrefs.getGlobalSearchId()
                }
                analyticsRepo.submitIndividualSearchResponse(this, searchPage)
                individualResponses[type] = null
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Runs on the IO dispatcher because blockingGet blocks the thread until the analytics Single
     * completes.
     */
    suspend fun postSearchSuggestionClickEvent(suggestion: Suggestion?) =
        withContext(ioDispatcher) {
            analyticsRepo.postSuggestionClickEvent(
                suggestion
            ).blockingGet()
        }

    /**
     * A null term is sent as an empty string.
     */
    suspend fun getSearchSuggestions(term: String?) = service.getSearchSuggestions(
        term.orEmpty()
    )
}
