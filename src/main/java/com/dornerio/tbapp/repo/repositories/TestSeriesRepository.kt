/*
 * Loads test-series data through a Retrofit TestSeriesApi and reshapes the responses into
 * view-ready structures for the test-series screens. Most public suspend functions switch to
 * ioDispatcher, start one or more async calls, await them, and pass the results to private
 * builders. Those builders either change the response objects in place (colour, attempted percent,
 * pricing, lookup maps) or assemble lists of mixed item types. The analysis path fetches the
 * series and, when its first target maps to a goal, loads goal, subscription and course data. It
 * then fetches a suggested full test and picks items by how many full tests the student attempted
 * in the selected stage. The leaderboard path applies the same split of 0, 1–2, and 3 or more
 * attempts.
 */
package com.dornerio.tbapp.repo.repositories

import kotlinx.coroutines.Dispatchers
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.UnenrolledTestSeries
import com.dornerio.tbapp.models.tb_super.NorveRaData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisCardData
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisData
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisHeadingData
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisPerformanceSummary
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip
import com.dornerio.tbapp.models.testSeries.analysis.ZeroOneOrTwoFullTestAttemptedItemData
import com.dornerio.tbapp.models.testSeries.enrolledTest.PririRiaResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestsResponse
import com.dornerio.tbapp.models.testSeries.testState.TestStateResponse
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.Pricing
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesEnrollResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.UnenrollTestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SelectedExamStageBodyModel
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse.PreviouslySubmittedTestsResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.dornerio.tbapp.models.tests.TestSeriesStageWiseStats
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem
import com.dornerio.tbapp.models.tests.leaderboard.testSeries.GetTestSeriesLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.testSeries.LeaderboardDataForTestSeries
import app.obredex.landing2.GoalSubscriptionPageRepo
import helpers.CtaHelper
import validity.GoalValidityFormatter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.network.api.LandingPageService
import app.network.api.JalvoZaApi
import app.network.api.TestSeriesApi
import download3.DateFormatter
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Declared open; getPopularTestsQuery is its only open member, so a subclass can change the
 * popular-series field list while the rest stays fixed.
 */
open class TestSeriesRepository : BaseRepository() {
    /**
     * Created once per repository instance. Every test-series request below goes through this
     * proxy; the goal, landing-page and product calls use their own services or repos.
     */
    val testSeriesApi: TestSeriesApi = retrofit.create(TestSeriesApi::class.java)

    /**
     * Starts the suggested-full-test request only when stageId is non-null, passing an empty stage
     * and stageId as the third argument. The course-pricing request runs concurrently with it.
     * Returns null when stageId is null, or when the suggestion call yields null, even if pricing
     * arrived. When both results exist, the series pricing is overwritten and the embedded test is
     * run through the CtaHelper setters. The wrapper itself is returned, so the decorated test
     * travels inside it.
     */
    private suspend fun getSuggestedFullTestItem(
        stageId: String?,
        testSeries: TestSeries
    ): SuggestedTests? {
        // The Deferred is created here and awaited only after pricing, so both network calls
        // overlap instead of running one after the other.
        val suggestedResponse = if (stageId != null) {
            safeAsync {
                getSuggestedFullTests(testSeries.details.id, "", stageId)
            }
        } else {
            null
        }
        val productCost: CourseResponse? = this.safeAsync {
            // blockingGet waits synchronously for the product result inside the async block,
            // holding that worker thread until it completes.
            ProductsRepo().getTestSeriesCourse(testSeries.details.id).blockingGet()
        }.await()
        val suggestedTestsResponse = suggestedResponse?.await()
        var resultSuggestedTest: SuggestedTests? = null
        // Pricing is applied only inside this block, so a missing suggestion also means the
        // fetched cost is never written to testSeries.
        suggestedTestsResponse?.let { suggestedTests ->
            productCost?.let { tbCourse ->
                val cost = tbCourse.data.product.cost
                // The old cost goes first and the current cost second; the discount, flag and
                // label are fixed to 0.0f, false and an empty string.
                testSeries.pricing = Pricing(tbCourse.data.product.oldCost.toFloat(), cost.toFloat(), 0.0f, false, "")
            }
            suggestedTests.suggestedTests.testSeriesSectionTest?.let { testSeriesSectionTest ->
                val ctaHelper = CtaHelper.Companion
                // The setters run in a fixed order: entity type and purchase state, then
                // availability, live, time and lock state, using the response's curTime for the
                // time check.
                ctaHelper.setEntityType(testSeriesSectionTest, "TEST")
                ctaHelper.setPurchaseState(testSeriesSectionTest, false)
                ctaHelper.setAvailability(testSeriesSectionTest)
                ctaHelper.setLiveState(testSeriesSectionTest)
                ctaHelper.setTimeState(testSeriesSectionTest, suggestedTests.curTime)
                ctaHelper.setLockState(testSeriesSectionTest)
                testSeriesSectionTest.isResumable = suggestedTests.suggestedTests.isResumbleTest
                testSeriesSectionTest.testSeries = testSeries
                // setCtaText is called only after isResumable and testSeries are assigned and
                // every state setter has run.
                ctaHelper.setCtaText(testSeriesSectionTest)
                // Both labels are fixed because this item always comes from the full-test
                // suggestion request.
                testSeriesSectionTest.module = "Full Test"
                testSeriesSectionTest.testSubSection = "Full Test"
            }

            resultSuggestedTest = suggestedTests.suggestedTests
        }
        return resultSuggestedTest
    }

    /**
     * Turns attempted tests into a whole percentage of the total. Example: 7 attempted out of 20
     * gives 7 / 20 × 100 = 35; 1 out of 3 gives 33.33, rounded to 33. With zero attempts,
     * attemptedPercent keeps whatever value it already had.
     */
    private fun updateAttemptedPercent(
        testSeriesResponse: TestSeriesResponse
    ) {
        val details = testSeriesResponse.testSeries.details
        val studentStats = testSeriesResponse.testSeries.studentStats
        // Must run before the division, because the percentage reads the totalTestCount it fills
        // in.
        details.setTotalTestCount()
        if (testSeriesResponse.testSeries.studentStats.testsAttempted > 0) {
            // The count is converted to Double first, so integer division cannot truncate the
            // ratio to 0 before it is scaled by 100.
            details.attemptedPercent =
                (studentStats.testsAttempted.toDouble() / details.totalTestCount * 100).roundToInt()
        }
    }

    /**
     * Replaces any pricing already on the series with the product's old cost and current cost. The
     * remaining fields use the same fixed values as getSuggestedFullTestItem.
     */
    private fun applyProductPricing(
        buildResponses: TestSeriesSectionsResponses,
        tbCourse:CourseResponse
    ) {
        buildResponses.testSeriesResponse.testSeries.pricing =
            Pricing(tbCourse.data.product.oldCost.toFloat(), tbCourse.data.product.cost.toFloat(), 0.0f, false, "")
    }

    /**
     * Builds the section-screen bundle from the three results that getTestSeriesResponses loads in
     * parallel. Colour and attempted percent are changed on testSeriesResponse before it is
     * stored. Pass events are converted by DateFormatter. Pricing is applied last because it
     * writes through buildResponses.testSeriesResponse, which must already be assigned.
     */
    private fun buildResponses(
        testSeriesResponse: TestSeriesResponse,
        eventGsonTBPasses2: EventGsonTBPasses,
        tbCourse: CourseResponse
    ): TestSeriesSectionsResponses {
        val buildResponses = TestSeriesSectionsResponses()
        normalizeColourHex(testSeriesResponse)
        updateAttemptedPercent(testSeriesResponse)
        buildResponses.testSeriesResponse = testSeriesResponse
        buildResponses.tbPassItems = DateFormatter.toTbPassItems(
            eventGsonTBPasses2
        )
        applyProductPricing(buildResponses, tbCourse)
        return buildResponses
    }

    // Colours without an alpha part get the "B3" alpha; an empty colour falls back to a default.
    private fun normalizeColourHex(testSeriesResponse: TestSeriesResponse) {
        val testSeries = testSeriesResponse.testSeries
        var colour = testSeries.details.colourHex

        // Example: "#1FBAD6" (7 characters) becomes "#B31FBAD6"; "1FBAD6" becomes "#B31FBAD6".
        if (colour.length > 0) {
            if (colour.startsWith("#")) {
                // Any '#' colour of 7 characters or fewer gets the prefix, including short forms.
                // A longer '#' colour, such as one that already has 8 hex digits, is kept
                // unchanged.
                if (colour.length <= 7) {
                    val dup = colour.substring(1, colour.length)
                    colour = "#B3" + dup
                }
            } else if (colour.length <= 6) {
                colour = "#B3$colour"
            } else {
                colour = "#$colour"
            }
        } else {
            colour = "#501FBAD6"
        }
        testSeries.details.colourHex = colour
    }

    /**
     * Adds the whole SuggestedTests wrapper, not the inner test, as one list item; null adds
     * nothing.
     */
    private fun addSuggestedTest(
        testSeriesSectionTest: SuggestedTests?,
        testSeriesAnalysisData: TestSeriesAnalysisData
    ) {
        testSeriesSectionTest?.let {
            testSeriesAnalysisData.testSeriesAnalysisItemList.add(it)
        }
    }

    /**
     * Builds the analysis list for a stage with three or more full tests. It adds a summary
     * heading and the four-card performance summary. Next, it adds a "Next Suggested Test" heading
     * and the suggestion when one exists. Finally, it adds the NorveRaData item when present. The
     * order of the adds is the order in which the items appear in the list.
     */
    private fun addStageAnalysis(
        testSeriesAnalysisData: TestSeriesAnalysisData,
        item: TestSeriesStageWiseStats,
        norveRaData: NorveRaData?,
        testSeriesSectionTest: SuggestedTests?
    ) {
        addHeading(testSeriesAnalysisData, "My Performance Summary", null)
        addPerformanceSummary(testSeriesAnalysisData, item)
        testSeriesSectionTest?.let {
            testSeriesSectionTest.testSeriesSectionTest?.let {
                // A null or empty test id skips both the heading and the item, so a heading never
                // appears without its suggestion.
                if (it.id?.isNotEmpty() == true) {
                    addHeading(testSeriesAnalysisData, "Next Suggested Test", null)
                    addSuggestedTest(testSeriesSectionTest, testSeriesAnalysisData)
                }
            }
        }
        addNorveRaItem(testSeriesAnalysisData, norveRaData)
    }

    /**
     * Handles stages with 0, 1 or 2 full tests. It adds a status message, then a suggestion under
     * a heading when the suggested test has a non-empty id. Unlike addStageAnalysis, it never adds
     * the NorveRaData item. Any other count falls into the empty else branch and adds nothing.
     */
    private fun addAttemptStatusItems(
        testSeriesAnalysisData: TestSeriesAnalysisData,
        testSeriesResponse: TestSeriesResponse,
        norveRaData: NorveRaData?,
        testSeriesSectionTest: SuggestedTests?,
        fullTestAttempted: Int
    ) {
        when (fullTestAttempted) {
            0 -> {
                testSeriesAnalysisData.testSeriesAnalysisItemList.add(
                    ZeroOneOrTwoFullTestAttemptedItemData(fullTestAttempted, "You have not attempted any Full Tests yet.")
                )

                testSeriesSectionTest?.let {
                    testSeriesSectionTest.testSeriesSectionTest?.let {
                        if (it.id?.isNotEmpty() == true) {
                            addHeading(testSeriesAnalysisData, "Suggested Test", null)
                            addSuggestedTest(testSeriesSectionTest,
                                testSeriesAnalysisData
                            )
                        }
                    }
                }
            }
            // The message counts down to three tests: 1 attempted gives "Attempt 2 more", and 2
            // attempted gives "Attempt 1 more".
            1, 2 -> {
                testSeriesAnalysisData.testSeriesAnalysisItemList.add(ZeroOneOrTwoFullTestAttemptedItemData(fullTestAttempted, "Attempt " + (3 - fullTestAttempted) + " more Full Test to get your AIR \u26f3"))
                testSeriesSectionTest?.let {
                    testSeriesSectionTest.testSeriesSectionTest?.let {
                        if (it.id?.isNotEmpty() == true) {
                            addHeading(testSeriesAnalysisData, "Next Suggested Test", null)
                            addSuggestedTest(testSeriesSectionTest, testSeriesAnalysisData)
                        }
                    }
                }

            }
            else -> {}
        }
    }

    /**
     * Starts a fresh item list, then uses exam or, when exam is null, the student's selectedStage.
     * For every stage stat whose stage equals it (case-sensitive), it dispatches on
     * fullTestAttempted. Counts 0–2 get the status items; any other value, including negatives,
     * gets the full stage analysis. When stats are null or no stage matches, nothing is added
     * here. Several matching stages would each append their own items.
     */
    private fun buildAnalysisData(
        testSeriesResponse: TestSeriesResponse,
        norveRaData: NorveRaData?,
        testSeriesSectionTest: SuggestedTests?,
        exam: String?
    ): TestSeriesAnalysisData {
        val analysisData = TestSeriesAnalysisData()
        // The list is replaced before setTestSeriesData runs, so anything that call adds is
        // appended to this new list.
        analysisData.testSeriesAnalysisItemList = ArrayList()
        analysisData.setTestSeriesData(testSeriesResponse)
        val selectedStage = exam ?: testSeriesResponse.testSeries.studentStats.selectedStage
        testSeriesResponse.testSeries.studentStats.stageWiseStats?.forEach { item ->
            if (selectedStage.equals(item.stage)) {
                when (item.fullTestAttempted) {
                    0, 1, 2 ->
                        addAttemptStatusItems(analysisData, testSeriesResponse, norveRaData, testSeriesSectionTest, item.fullTestAttempted)
                    else ->
                        addStageAnalysis(analysisData, item, norveRaData, testSeriesSectionTest)
                }
            }
        }
        return analysisData
    }

    /**
     * Adds one summary item holding four cards indexed 0–3: rank, accuracy, attempt rate and
     * average score. Each card carries its current value, the change from the previous value, and
     * flags for improvement and visibility. Values use "0.#", which keeps at most one decimal:
     * 72.46 becomes "72.5" and 80.0 becomes "80". A negative change keeps its minus sign, e.g.
     * accuracy 70 against 73 gives "-3%" with isImproved2 false.
     */
    private fun addPerformanceSummary(testSeriesAnalysisData: TestSeriesAnalysisData, item: TestSeriesStageWiseStats) {
        val formatter = DecimalFormat("0.#")
        val analysisCardsList = ArrayList<TestSeriesAnalysisCardData>()
        // True only from 4 full tests up. With exactly 3, the summary appears but every change
        // indicator is hidden.
        val hasCompletedFullTen = item.fullTestAttempted > 3
        val totalStudents = "/" + formatCount(item.totalStudents)
        val rank = item.rank.toString()
        // The rank change is shown as an absolute value, while improvement is a drop in rank: rank
        // 12 against a previous 20 gives "8" with isImproved true.
        val rankDiff = Math.abs(item.rank - item.prevRank).toString()
        val isImproved = (item.rank - item.prevRank) < 0
        val show = hasCompletedFullTen && item.rank - item.prevRank != 0
        analysisCardsList.add(TestSeriesAnalysisCardData("All India Rank", rank, totalStudents, rankDiff, isImproved, show, 0, "Your AIR in this test\nseries among the students\nwho have attempted at least\n3 Full Tests."))
        val accuracy = formatter.format(item.accuracy.toDouble()).toString()
        // The accuracy and attempt-rate changes get a "%" suffix; the average-score change below
        // has no unit.
        val diff = (formatter.format((item.accuracy - item.prevAccuracy).toDouble()).toString() + "%").toString()
        val isImproved2 = item.accuracy - item.prevAccuracy > 0.0f
        val show2 = hasCompletedFullTen && item.accuracy - item.prevAccuracy != 0.0f

        analysisCardsList.add(TestSeriesAnalysisCardData("Accuracy", accuracy, "%", diff, isImproved2, show2, 1, "% Total Correct\nQuestions out of\nTotal Attempted Questions. "))

        val attemptRate = formatter.format(item.attemptRate.toDouble()).toString()
        val attemptRateDiff = (formatter.format((item.attemptRate - item.prevAttemptRate).toDouble()).toString() + "%").toString()
        val isImproved3 = item.attemptRate - item.prevAttemptRate > 0.0f
        val show3 = hasCompletedFullTen && item.attemptRate - item.prevAttemptRate != 0.0f

        analysisCardsList.add(TestSeriesAnalysisCardData("Attempt Rate", attemptRate, "%", attemptRateDiff, isImproved3, show3, 2, "% Questions\nattempted out of\ntotal questions."))

        // The maximum score is shown after a slash, as the card's denominator next to the average.
        val maxscore = "/" + formatter.format(item.maxScore.toDouble())
        val avgscore = formatter.format(item.averageScore.toDouble()).toString()
        val avgscoreDiff = formatter.format((item.averageScore - item.prevAverageScore).toDouble()).toString()
        val isImproved4 = item.averageScore - item.prevAverageScore > 0.0f
        val show4 = hasCompletedFullTen && item.averageScore - item.prevAverageScore != 0.0f

        analysisCardsList.add(TestSeriesAnalysisCardData("Average Score", avgscore, maxscore, avgscoreDiff, isImproved4, show4, 3, "Average Score based\non your performance in\nlast 3 Full Tests."))
        testSeriesAnalysisData.testSeriesAnalysisItemList.add(TestSeriesAnalysisPerformanceSummary(analysisCardsList))
    }

    /**
     * Appends the goal data as its own list item when it was loaded; null adds nothing.
     */
    private fun addNorveRaItem(
        testSeriesAnalysisData: TestSeriesAnalysisData,
        norveRaData: NorveRaData?
    ) {
        norveRaData?.let {
            testSeriesAnalysisData.testSeriesAnalysisItemList.add(it)
        }
    }

    /**
     * Appends a heading item; every caller in this class passes a null subtitle.
     */
    private fun addHeading(
        testSeriesAnalysisData: TestSeriesAnalysisData,
        title: String,
        subtitle: String?
    ) {
        testSeriesAnalysisData.testSeriesAnalysisItemList.add(
            TestSeriesAnalysisHeadingData(title, subtitle)
        )
    }

    /**
     * Makes one chip per stage stat, in list order. Each chip is flagged selected when its stage
     * equals studentStats.selectedStage and carries that stage's full-test count. Null or empty
     * stats give an empty list.
     */
    private fun getStageChips(testSeriesResponse: TestSeriesResponse): MutableList<TestSeriesAnalysisStagesChip> {
        val analysisItemList = mutableListOf<TestSeriesAnalysisStagesChip>()
        val currentStudentStats = testSeriesResponse.testSeries.studentStats
        currentStudentStats.stageWiseStats?.let {
            if (it.isNotEmpty()) {
                it.forEach{ stats ->
                    analysisItemList.add(TestSeriesAnalysisStagesChip(stats.stage, stats.stage == currentStudentStats.selectedStage, stats.fullTestAttempted))
                }
            }
        }

        return analysisItemList
    }

    /**
     * Fixed JSON text that names each wanted field with the value 1. It is passed as the query
     * argument of getTestCategories.
     */
    private fun getCategoriesQuery(): String {
        return "{\"categoryId\":1,\"categoryName\":1,\"icon\":1}"
    }

    /**
     * Field list passed with getTestSeries by getTestSeriesResponses, getTestSeriesById and
     * getTestSeriesAnalysisData. It includes colourHex, target and studentStats.stageWiseStats,
     * which the colour, pitch-mapping and analysis code read.
     */
    private fun getTestSeriesDetailsQuery(): String {
        return "{\"details\":{\"id\":1,\"showAnalysis\":1,\"canPurchaseThrough\":1,\"purchaseInfo\":1,\"slug\":1,\"colourHex\":1,\"course\":{\"id\":1},\"exam\":{\"id\":1},\"faqDetails\":{\"subTitle\":1,\"title\":1,\"faqs\":{\"answer\":1,\"question\":1}},\"languages\":1,\"features\":{\"iconUrl\":1,\"subtitle\":1,\"title\":1},\"freeTestCount\":1,\"icon\":1,\"name\":1,\"paidTestCount\":1,\"sections\":{\"id\":1,\"name\":1,\"shortName\":1,\"subsections\":{\"name\":1,\"freeTestCount\":1,\"id\":1,\"paidTestCount\":1}},\"showSyllabus\":1,\"isFree\":1,\"target\":{\"_id\":1,\"title\":1},\"targetGroup\":{\"_id\":1,\"title\":1},\"targetSuperGroup\":{\"_id\":1,\"title\":1}},\"studentStats\":{\"testsAttempted\":1,\"selectedStage\":1,\"stageWiseStats\":1,\"accessDetails\":{\"canAccess\":1,\"enrolled\":1}}}"
    }

    /**
     * Field list for getJallaRix in getPreviouslySubmittedTests, covering submitted-test details
     * and the per-attempt summary.
     */
    private fun getSubmittedTestsQuery(): String {
        return "{\"submittedTests\":{\"summary\": 1, \"details\":{\"isTestDiscussionPresent\":1,\"hasSkippableSections\":1,\"title\":1,\"availFrom\":1,\"availTill\":1,\"course\":{\"id\":1},\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"description\":1,\"duration\":1,\"endTime\":1,\"id\":1,\"isFree\":1,\"isLive\":1,\"questionCount\":1,\"specificExams\":{\"id\":1,\"title\":1},\"startTime\":1,\"totalMark\":1}},\"summary\":{\"id\":1,\"attemptedOn\":1,\"correct\":1,\"markScored\":1,\"rank\":1,\"totalStudents\":1}}"
    }

    /**
     * Field list for the getClassCourses call in addSuperOnPitchMockTest.
     */
    private fun getClassesQuery(): String {
        return "{\"classes\":{\"coachingName\":1,\"_id\":1,\"titles\":1,\"courseLogo\":1,\"classInfo\":{\"classFeature\":1},\"classProperties\":{\"instructors\":1,\"languageInfo\":1}}}"
    }

    /**
     * The one open member, used by getPopularTests; a subclass that overrides it changes the
     * fields requested for popular series.
     */
    open fun getPopularTestsQuery(): String {
        return "{\"popularTestSeries\":{\"freeTestCount\":1,\"icon\":1,\"id\":1,\"name\":1,\"paidTestCount\":1, \"languages\": 1}}"
    }

    /**
     * Shared by getSuggestedFullTests and getSuggestedTests. It includes isResumbleTest, which
     * getSuggestedFullTestItem copies onto the test.
     */
    private fun getSuggestedTestQuery(): String {
        return "{\"isNextTest\":1,\"isResumbleTest\":1,\"testDetails\":{\"title\":1,\"hasSkippableSections\":1,\"availFrom\":1,\"availTill\":1, \"languages\": 1,\"course\":{\"id\":1},\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"description\":1,\"duration\":1,\"endTime\":1,\"id\":1,\"isFree\":1,\"isLive\":1,\"questionCount\":1,\"specificExams\":{\"id\":1,\"title\":1},\"startTime\":1,\"totalMark\":1}}"
    }

    /**
     * Shared by getSectionTests and getFilteredSectionTests.
     */
    private fun getSectionTestsQuery(): String {
        return "{\"tests\":{\"labelTags\":1,\"title\":1,\"availFrom\":1,\"availTill\":1,\"hasSkippableSections\":1,\"languages\": 1,\"course\":{\"id\":1},\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"description\":1,\"duration\":1,\"endTime\":1,\"id\":1,\"isFree\":1,\"isLive\":1,\"questionCount\":1,\"specificExams\":{\"id\":1,\"title\":1},\"target\":{\"_id\":1,\"title\":1},\"targetGroup\":{\"_id\":1,\"title\":1},\"targetSuperGroup\":{\"_id\":1,\"title\":1},\"startTime\":1,\"totalMark\":1,\"isTestDiscussionPresent\":1,\"languages\":1,\"isAnalysisGenerated\":1}}"
    }

    /**
     * Field list for getEnrolledTestSeries in getPririRia.
     */
    private fun getPririRiaQuery(): String {
        return "{\"testSeries\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"icon\":1,\"colourHex\":1,\"slugUrl\":1, \"languages\": 1, \"studentStats\":{\"testsAttempted\":1}}}"
    }

    /**
     * Produces the courses item for the goal block. Title, subtitle and icon start as defaults.
     * Every pitch whose type equals "courses" overwrites them, so the last match wins: count 40
     * with heading "Courses" gives "40 Courses". It also marks the first tag-stats class as
     * selected, changing that response in place. It returns an item only when tbCourses has a
     * non-empty class list, otherwise null.
     */
    private fun buildCoursesItem(
        tbCourses: CoursesResponse?,
        targetLandingPageDataTagStatsResponse: GoalTagStatsResponse,
        goalResponse: GoalResponse
    ): SyriLinCoursesItem? {
        var coursesTitle = "Courses"
        var coursesSubTitle = "Multiple Courses"
        var coursesIcon = ""
        goalResponse.data.goal.goalProperties?.let {
            it.pitches?.let {
                repeat(it.size) { i ->
                    val pitch = it[i]
                    if (pitch.type.equals("courses")) {
                        coursesTitle = "${pitch.count} ${pitch.heading}"
                        coursesSubTitle = pitch.subHeading
                        coursesIcon = pitch.icon
                    }
                }
            }
        }
        targetLandingPageDataTagStatsResponse.data?.classes?.let {
            if (it.isNotEmpty()) {
                // This runs before the null return below, so the first class is marked selected
                // even when no item is built.
                it[0].isSelected = true
            }
        }
        tbCourses?.let {
            tbCourses.data.classes?.let {
                if (it.isNotEmpty()) {
                    return SyriLinCoursesItem(
                        coursesTitle,
                        coursesSubTitle,
                        tbCourses.data.classes,
                        targetLandingPageDataTagStatsResponse.data?.classes,
                        coursesIcon
                    )
                }
            }
        }

        return null
    }

    /**
     * Returns an empty string when the response is null or has no subscriptions. Otherwise it
     * formats only the first subscription with GoalValidityFormatter and joins the pair's two
     * parts with "/".
     */
    private fun formatSubscriptionSummary(response: GoalSubscriptionsResponse?): String {
        if (response != null) {
            val subscriptions = response.data?.subscriptions
            if (!subscriptions.isNullOrEmpty()) {
                val validity = GoalValidityFormatter.format(response.data?.subscriptions?.first()!!)
                return "${validity.first}/${validity.second}"
            }
        }
        return ""
    }

    /**
     * Copies the series into a List<Any> so callers receive a plain item list; null data or a null
     * series list gives an empty list.
     */
    private fun flattenUnenrolledTests(
        unenrolledTestSeries: UnenrolledTestSeries
    ): List<Any> {
        val testSeriesList = ArrayList<Any>()
        unenrolledTestSeries.data?.let { data ->
            data.testSeries?.let { testSeries ->
                testSeriesList.addAll(testSeries)
            }
        }
        return testSeriesList
    }

    /**
     * Builds the goal block for the analysis screen with calls made one after another. It fetches
     * subscriptions, goal details and tag stats for the goal. When there is at least one class
     * tag, it loads courses for the first tag only. The result combines goal data, the courses
     * item (possibly null) and the subscription summary, with the first and third fields null.
     * Nothing here catches exceptions, so a failing call ends getTestSeriesAnalysisData with that
     * exception.
     */
    private suspend fun addSuperOnPitchMockTest(goalId: String): NorveRaData {
        val goalSubLoader = GoalSubscriptionPageRepo()
        val superCommonService = retrofit.create(JalvoZaApi::class.java)
        val landingPageService = retrofit.create(LandingPageService::class.java)

        val student = goalSubLoader.getGoalSubscriptions(goalId)
        val goalById = goalSubLoader.getGoalDetails(goalId)
        val goalTagStatsResponse = superCommonService.getTagStatsForGoal(goalId)
        val tbClasses = collectClassTags(goalTagStatsResponse)
        val tbCourses: CoursesResponse? = if (tbClasses.isEmpty()) null else {
            landingPageService.getClassCourses(tbClasses[0], goalId, "0", getClassesQuery(), "1")
        }

        val coursesItem =
            buildCoursesItem(tbCourses, goalTagStatsResponse, goalById)

        return NorveRaData(
            null,
            goalById.data,
            null,
            coursesItem,
            formatSubscriptionSummary(student)
        )
    }

    /**
     * Runs on Dispatchers.IO and turns any Exception from the request into null. Callers therefore
     * see a failed request the same way as having no suggestion.
     */
    suspend fun getSuggestedFullTests(
        id: String,
        stage: String,
        subject: String
    ): SuggestedTestsResponse? {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                testSeriesApi.getSuggestedFullTests(id, stage, subject, getSuggestedTestQuery())
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Forwards to getEnrolledTestSeries with the query first, followed by id, filter, stageId and
     * course. It runs on the caller's dispatcher, and errors propagate.
     */
    suspend fun getPririRia(
        id: String,
        stageId: String = "0",
        course: String = "",
        filter: String = ""
    ): PririRiaResponse {
        return testSeriesApi.getEnrolledTestSeries(getPririRiaQuery(), id, filter, stageId, course.toString())
    }

    /**
     * Counts above 9999 are shown in thousands with at most one decimal and a "K": 15600 gives
     * "15.6K" and 10000 gives "10K". Counts of 9999 or less are printed as they are.
     */
    private fun formatCount(count: Int): String {
        if (count > 9999) {
            return DecimalFormat("0.#").format((count / 1000.0)) + "K"
        }
        return count.toString()
    }

    /**
     * Collects class ids in response order, skipping null ids. The result is empty when data or
     * classes is null, which makes addSuperOnPitchMockTest skip the courses request.
     */
    private fun collectClassTags(resp: GoalTagStatsResponse): ArrayList<String> {
        val tags = arrayListOf<String>()
        resp.data?.classes?.let { classes ->
            classes.forEach { classInfo ->
                classInfo.id?.let { source -> tags.add(source) }
            }
        }
        return tags
    }

    /**
     * Stores the resumable ids as keys mapped to true, for fast lookup by test id; duplicate ids
     * collapse into one key. When the list is null, the existing map is left unchanged.
     */
    private fun setResumableTestHashMap(submittedTestsResponse: SubmittedTestsResponse) {
        submittedTestsResponse.testSubmissions.resumableTests?.let { resumableTestIds ->
            val resumableTests = HashMap<String, Boolean>()
            resumableTestIds.forEach { id ->
                resumableTests[id] = true
            }
            submittedTestsResponse.resumableTestHashMap = resumableTests
        }
    }

    /**
     * Runs getCategories on ioDispatcher. Because the result is awaited at once, the async adds no
     * parallelism.
     */
    suspend fun getExamCategories(): TestCategoryResponse {
        return withContext(ioDispatcher) {
            val categoriesAsync = async { getCategories() }
            categoriesAsync.await()
        }
    }

    /**
     * Starts three loads at once on ioDispatcher: the series details, the pass events and the
     * course price. All three are awaited before buildResponses combines them. If any one fails,
     * withContext cancels the others and rethrows.
     */
    suspend fun getTestSeriesResponses(testSeriesId: String): TestSeriesSectionsResponses {
        return withContext(ioDispatcher) {
            val responseDeferred = async {
                testSeriesApi.getTestSeries(testSeriesId, getTestSeriesDetailsQuery())
            }
            val paLoaded = async { ProductsRepo().getPassEvents() }
            val productLoader = async { ProductsRepo().getTestSeriesCourse(testSeriesId).blockingGet() }
            val testSeriesResponse = responseDeferred.await()
            val ePEventGsonTBPasses2 = paLoaded.await()
            val tbCourse = productLoader.await()
            buildResponses(testSeriesResponse, ePEventGsonTBPasses2, tbCourse)
        }
    }

    /**
     * Sends the enroll request on ioDispatcher and returns its response.
     */
    suspend fun postEnrollResponses(testSeriesId: String): TestSeriesEnrollResponse {
        return withContext(ioDispatcher) {
            val result = async { testSeriesApi.enrollTestSeries(testSeriesId) }
            result.await()
        }
    }

    /**
     * Fetches submissions with an empty second argument, then adds the submitted, registered and
     * resumable lookup maps to the same response before returning it. The three setters are
     * independent, so their order does not matter.
     */
    suspend fun getSubmittedTestsResponse(testSeriesId: String, sectionId: String): SubmittedTestsResponse {
        val testSeriesApi = this.testSeriesApi
        val response = testSeriesApi.getSubmittedTests(testSeriesId, "", sectionId)
        this.setSubmittedTestsHashMap(response)
        this.setRegisteredTestHashMap(response)
        this.setResumableTestHashMap(response)

        return response
    }

    /**
     * Maps each submitted test's id to the test; when an id repeats, the later entry wins. The
     * list is iterated directly, so it must be non-null.
     */
    private fun setSubmittedTestsHashMap(submittedTestsResponse: SubmittedTestsResponse) {
        val submittedTests = submittedTestsResponse.testSubmissions.submittedTests
        val testIdToObjectMap = HashMap<String, SubmittedTest>()
        for (submittedTest in submittedTests) {
            testIdToObjectMap[submittedTest.id] = submittedTest
        }
        submittedTestsResponse.submittedTestsHashMap = testIdToObjectMap
    }

    /**
     * Copies the registered ids with toList, then maps each id to true; when the list is null, the
     * existing map is kept.
     */
    private fun setRegisteredTestHashMap(submittedTestsResponse: SubmittedTestsResponse) {
        submittedTestsResponse.testSubmissions.registeredTests?.let {
            val registeredTestIds = it.toList()
            val registeredTsts = HashMap<String, Boolean>()
            val iterator = registeredTestIds.iterator()
            while (iterator.hasNext()) {
                val str = iterator.next()
                registeredTsts[str] = true
            }
            submittedTestsResponse.registeredTestHashMap = registeredTsts
        }
    }

    /**
     * Public field list for the latest test series.
     */
    fun getLatestTestSeriesQuery(): String {
        return "{\"latestTestSeries\":{\"id\":1,\"name\":1,\"icon\":1,\"colourHex\":1,\"paidTestCount\":1,\"freeTestCount\":1, \"languages\": 1}}"
    }

    /**
     * Fetches the stage leaderboard on ioDispatcher, then hands it and onResult to
     * onGetLeaderBoardData. That function may make further suggested-test requests in the same
     * context.
     */
    suspend fun getLeaderBoardDataByStageName(
        testSeriesId: String,
        stageId: String,
        fullTestAttempted: Int,
        testSeries: TestSeries,
        onResult: (TestSeriesSectionTest?, SubmittedTestsResponse, String) -> Unit
    ): LeaderboardDataForTestSeries {
        return withContext(ioDispatcher) {
            val leaderBoardAsync = async { testSeriesApi.getTestSeriesLeaderboard(testSeriesId, stageId) }
            val data = leaderBoardAsync.await()
            onGetLeaderBoardData(data, fullTestAttempted, stageId, testSeries, onResult)
        }
    }

    /**
     * Single call on the caller's dispatcher; errors propagate.
     */
    suspend fun getTestStateResponse(
        currentTestId: String
    ): TestStateResponse {
        return this.testSeriesApi.getTestState(currentTestId)
    }

    /**
     * Fetches previously submitted tests for the stage using the submitted-tests field list. It
     * runs on the caller's dispatcher.
     */
    suspend fun getPreviouslySubmittedTests(
        testSeriesId: String,
        stageId: String
    ): PreviouslySubmittedTestsResponse {
        val api = this.testSeriesApi
        return api.getJallaRix(testSeriesId,
            stageId,
            "1",
            getSubmittedTestsQuery()
        )
    }

    /**
     * Returns the Deferred without awaiting it, so the request is already running when the caller
     * receives it, and the caller decides when to await.
     */
    suspend fun getTestSeriesById(testSeriesId: String): Deferred<TestSeriesResponse?> {
        return this.safeAsync {
            testSeriesApi.getTestSeries(
                testSeriesId,
                getTestSeriesDetailsQuery()
            )
        }
    }

    /**
     * Makes no network call; it only turns the already loaded stats into stage chips on
     * ioDispatcher.
     */
    suspend fun getTestSeriesStudentStats(
        testSeriesSectionsResponses: TestSeriesSectionsResponses
    ): MutableList<TestSeriesAnalysisStagesChip> {
        return withContext(ioDispatcher) {
            getStageChips(testSeriesSectionsResponses.testSeriesResponse)
        }
    }

    /**
     * Fetches the series first, because its first target decides whether the pitch mapping is
     * requested. A goal mapped to that target triggers the goal block. The suggested full test
     * uses exam as its stage. All results then go into buildAnalysisData with the same exam, so
     * the suggestion and the selected stage agree. With a null or empty target list, no mapping
     * call is made and no goal block appears.
     */
    suspend fun getTestSeriesAnalysisData(
        testSeriesId: String,
        exam: String?
    ): TestSeriesAnalysisData {
        return withContext(ioDispatcher) {
            val testSeriesAsync = async {
                testSeriesApi.getTestSeries(testSeriesId, getTestSeriesDetailsQuery())
            }
            val result = testSeriesAsync.await()
            val targets = result.testSeries.details.target
            val pitchMapResponse = if (targets == null || targets.isEmpty()) null else {
                testSeriesApi.getPitchMapping(
                    targets[0].id,
                    "{\"pitchMap\":{\"targetGoalMap\":1}}"
                )
            }

            // The goal id is looked up using the first target's id as the map key; a missing key
            // gives null and skips the goal block.
            val goalId =
                pitchMapResponse?.data?.pitchMap?.targetGoalMap?.let { targetGoalMap ->
                    targetGoalMap[targets?.getOrNull(0)?.id]
                }

            var norveRaData: NorveRaData? = null
            goalId?.let {
                norveRaData = addSuperOnPitchMockTest(it)
            }

            // When exam is null, no suggestion request is sent and this is null, although the
            // pricing request still runs.
            val suggestedTests = getSuggestedFullTestItem(exam, result.testSeries)

            buildAnalysisData(result, norveRaData, suggestedTests, exam)
        }
    }

    /**
     * Chooses items by the number of attempted full tests. Three or more gives the ranked
     * leaderboard. Zero gives a status message and any "Suggested Test". One or two give the
     * "Attempt N more" message and any "Next Suggested Test". A negative count adds no items.
     * Every branch returns the caller's own entry (me) together with the items and the count.
     */
    suspend fun onGetLeaderBoardData(data: GetTestSeriesLeaderBoardData, fullTestAttempted: Int, stageId: String, testSeries: TestSeries, onResult: (TestSeriesSectionTest?, SubmittedTestsResponse, String) -> Unit): LeaderboardDataForTestSeries {
        val dataItems = ArrayList<Any>()
        if (fullTestAttempted > 2) {
            val rankerList = data.data.rankers
            val rankerTop3List = ArrayList<LeaderBoardRankItem>()
            val rankerRemainingList = ArrayList<LeaderBoardRankItem>()
            // Indexes 0–2 go into the top-three group. Index 3 is flagged isFirstAndLast when
            // there are exactly 4 rankers, otherwise isFirst. The final index above 3 is flagged
            // isLast. With 6 rankers: 3 first, 4 plain, 5 last; with 5 rankers: 3 first, 4 last.
            for ((index, ranker) in rankerList.withIndex()) {
                when {
                    index < 3 ->
                        rankerTop3List.add(
                            buildLeaderBoardRankItem(ranker, false, false, false)
                        )
                    index == 3 ->
                        if (rankerList.size == 4) {
                            rankerRemainingList.add(
                                buildLeaderBoardRankItem(ranker, false, false, true)
                            )
                        } else {
                            rankerRemainingList.add(
                                buildLeaderBoardRankItem(ranker, true, false, false)
                            )
                        }
                    index == (rankerList.size - 1) ->
                        rankerRemainingList.add(buildLeaderBoardRankItem(ranker, false, true, false))
                    else -> {
                        rankerRemainingList.add(
                            buildLeaderBoardRankItem(ranker, false, false, false)
                        )
                    }
                }
            }

            // The top three are wrapped in a single item placed ahead of the remaining rows; an
            // empty group adds nothing.
            if (rankerTop3List.isNotEmpty()) {
                dataItems.add(LeaderBoardTop3Item(rankerTop3List))
            }
            if (rankerRemainingList.isNotEmpty()) {
                dataItems.addAll(rankerRemainingList)
            }
            return LeaderboardDataForTestSeries(data.data.me, dataItems, fullTestAttempted)
        } else if (fullTestAttempted == 0) {
            dataItems.add(ZeroOneOrTwoFullTestAttemptedItemData(fullTestAttempted, "You have not attempted any Full Tests yet."))

            // The suggested-test heading here has an empty subtitle, and the test sits directly
            // after it in the list.
            getSuggestedFullTestItem(stageId, testSeries)?.let {
                dataItems.add(TestSeriesAnalysisHeadingData("Suggested Test", ""))
                dataItems.add(it)
            }
        } else if (fullTestAttempted == 1 || fullTestAttempted == 2) {
            dataItems.add(
                ZeroOneOrTwoFullTestAttemptedItemData(
                    fullTestAttempted,
                    "Attempt " + (3 - fullTestAttempted) + " more Full Test to get your AIR \u26f3"
                )
            )
            getSuggestedFullTestItem(stageId, testSeries)?.let {
                dataItems.add(TestSeriesAnalysisHeadingData("Next Suggested Test", ""))
                dataItems.add(it)
            }
        }
        return LeaderboardDataForTestSeries(data.data.me, dataItems, fullTestAttempted)
    }

    /**
     * Maps the second, third and fourth arguments to isFirst, isLast and isFirstAndLast in that
     * order. Marks use "#.##": 45.5 gives "45.5", 45.0 gives "45", and 0.5 gives ".5", because the
     * pattern requires no integer digit.
     */
    private fun buildLeaderBoardRankItem(ranker: LeaderboardItem, showSeparator:Boolean, showSeparatorAbove:Boolean, showSeparatorBelow:Boolean): LeaderBoardRankItem {
        return LeaderBoardRankItem(
            name = ranker.name,
            marksSecured = DecimalFormat("#.##").format(
                ranker.marks
            ),
            totalMarks = -1.0f,
            dpUrl = ranker.dp,
            rank = ranker.rank,
            isFirst = showSeparator,
            isLast = showSeparatorAbove,
            isFirstAndLast = showSeparatorBelow
        )
    }

    /**
     * Sends the unenroll request on ioDispatcher and returns its response.
     */
    suspend fun getTestSeriesUnenrollResponse(
        testSeriesId: String
    ): UnenrollTestSeriesResponse {
        return withContext(ioDispatcher) {
            val result = async { testSeriesApi.unenrollTestSeries(testSeriesId) }
            result.await()
        }
    }

    /**
     * Uses the same field list as getSuggestedFullTests. Unlike it, this call neither catches
     * errors nor switches dispatcher, so failures reach the caller.
     */
    suspend fun getSuggestedTests(
        id: String,
        stage: String = "",
        subject: String = ""
    ): SuggestedTestsResponse {
        return this.testSeriesApi.getSuggestedTests(id, stage, subject, getSuggestedTestQuery())
    }

    /**
     * Fetches unenrolled series on ioDispatcher and flattens them into a plain item list.
     */
    suspend fun getUnEnrolledTestSeriesData(): List<Any> {
        return withContext(ioDispatcher) {
            val result = async { testSeriesApi.getUnenrolledTestSeries() }
            val res = result.await()
            flattenUnenrolledTests(res)
        }
    }

    /**
     * Requests suggestions for a goal with an empty second argument; it runs on the caller's
     * dispatcher.
     */
    suspend fun getSuggestedTestsForSeries(goalId: String): SuggestedTestsResponse {
        return this.testSeriesApi.getSuggestedTestsByGoal(goalId, "")
    }

    /**
     * Posts the chosen exam stage in a SelectedExamStageBodyModel; the response is ignored and
     * nothing is returned.
     */
    suspend fun saveTestSeriesData(testSeriesId: String, examStage: String) {
        withContext(ioDispatcher) {
            testSeriesApi.selectExamStage(testSeriesId, SelectedExamStageBodyModel(examStage))
        }
    }

    /**
     * Requests one page of a section's tests with an empty subsection id and the free filter. The
     * offset and limit are sent as strings.
     */
    suspend fun getSectionTests(
        testSeriesId: String,
        sections: Section,
        subSection: Subsection,
        offSet: Int,
        limit: Int
    ): TestSeriesSectionTestsResponse {
        val sectionId = sections.id
        subSection.id
        return this.testSeriesApi.getTestSeriesTests(
            testSeriesId,
            sectionId,
            "",
            this.freeFilter,
            offSet.toString(),
            limit.toString(),
            getSectionTestsQuery()
        )
    }

    /**
     * Requests one page of tests for a specific subsection using the all filter, with the same
     * field list as getSectionTests.
     */
    suspend fun getFilteredSectionTests(
        currentFilterStatus: Boolean,
        testSeriesId: String,
        sectionId: String,
        subSectionId: String,
        offSet: Int,
        limit: Int
    ): TestSeriesSectionTestsResponse {
        val testSeriesApi = this.testSeriesApi
        val id = testSeriesId
        val id2 = sectionId
        val subSectionId1 = subSectionId
        return testSeriesApi.getTestSeriesTests(
            id,
            id2,
            subSectionId1,
            this.allFilter,
            offSet.toString(),
            limit.toString(),
            getSectionTestsQuery()
        )
    }

    /**
     * Sends the overridable field list first, followed by the series id, subject, course and
     * filter.
     */
    suspend fun getPopularTests(
        testSeriesId: String,
        subject: String,
        course: String,
        filter: String = ""
    ): PopularTestsResponse {
        return testSeriesApi.getPopularTestSeries(
            getPopularTestsQuery(),
            testSeriesId, subject, course, filter
        )
    }

    /**
     * Single categories request on the caller's dispatcher; getExamCategories wraps it in
     * ioDispatcher.
     */
    suspend fun getCategories(): TestCategoryResponse {
        return testSeriesApi.getTestCategories(getCategoriesQuery())
    }

    /**
     * Filter values sent as the fourth argument of getTestSeriesTests by the section-test methods.
     */
    private val freeFilter = "free"
    private val paidFilter = "paid"
    private val allFilter = "all"

}
