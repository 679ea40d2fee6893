package app.testseries3

import android.content.res.Resources
import app.prefs.AppPrefs
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SectionPageResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.dornerio.tbapp.payment.BasePaymentRepository
import com.dornerio.tbapp.repo.repositories.TestSeriesRepository
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope

/**
 * Readies the tests of a test list for their cards: the exam a card names, the time the list was
 * served at (against which a card tells whether its test is open) and the test's status. For a
 * test series' section page it also loads the pages of a sub-section's tests (through
 * TestSeriesRepository) with the student's submissions, and registers for live tests.
 */
class SectionRepository(private val resources: Resources) {

    private val testSeriesRepo by lazy { TestSeriesRepository() }
    private val paymentRepo by lazy { BasePaymentRepository(resources) }

    /** A card names the first exam the test is for. */
    fun prepareTest(test: TestSeriesSectionTest) {
        test.examName = test.target?.firstOrNull()?.title
    }

    fun updateTestTiming(test: TestSeriesSectionTest, curTime: String?) {
        test.curTime = curTime
    }

    /**
     * A test the student can resume is "resumable", one they submitted is "completed"; any other
     * keeps the status it came with.
     */
    fun updateTestStatus(test: TestSeriesSectionTest) {
        when {
            test.isResumable -> test.status = "resumable"
            test.submittedTest != null -> test.status = "completed"
        }
    }

    /** All of the above for one test; a submission, when given, marks it submitted first. */
    fun updateTestState(test: TestSeriesSectionTest, submittedTest: SubmittedTest?, curTime: String?) {
        submittedTest?.let { test.submittedTest = it }
        prepareTest(test)
        updateTestTiming(test, curTime)
        updateTestStatus(test)
    }

    /** A listed test that has sections: its status as its section page shows it. */
    fun updateSectionDetails(test: TestSeriesSectionTest) = updateTestStatus(test)

    /** A student with a valid TB pass or an active global pass. */
    fun isPremiumUser(): Boolean = AppPrefs.hasValidTbPass() || AppPrefs.hasActiveGlobalPass()

    fun isUserSubscribed(): Boolean = isPremiumUser()

    /** A page of the sub-section's tests: skip tests from the start, at most limit of them. */
    suspend fun fetchPageResponse(
        bundle: SectionBundle, section: Section, subsection: Subsection,
        page: Int, skip: Int, offset: Int, limit: Int
    ): SectionPageResponse = coroutineScope {
        SectionPageResponseFetch(bundle, section, subsection, this@SectionRepository, skip, limit, page)
            .also { it.scope = this }
            .invoke()
    }

    /** The sub-section's first page, led by the section's row (its sub-section chips). */
    suspend fun fetchPage0Response(
        bundle: SectionBundle, section: Section, subsection: Subsection,
        page: Int, skip: Int, limit: Int
    ): SectionPageResponse {
        val response = fetchPageResponse(bundle, section, subsection, page, skip, skip, limit)
        response.pageItems = ArrayList<Any>().apply {
            add(section)
            addAll(response.tests)
        }
        return response
    }

    suspend fun fetchPage0ResponseAgain(
        bundle: SectionBundle, section: Section, subsection: Subsection,
        page: Int, skip: Int, limit: Int
    ): SectionPageResponse = fetchPage0Response(bundle, section, subsection, page, skip, limit)

    /** The bundle names the list by its attempted state ("attempted" or not). */
    suspend fun getSubSectionTests(
        attemptedState: String, seriesId: String, sectionId: String, subsectionId: String,
        skip: Int, limit: Int
    ): TestSeriesSectionTestsResponse =
        getSubSectionTests(attemptedState == "attempted", seriesId, sectionId, subsectionId, skip, limit)

    suspend fun getSubSectionTests(
        attempted: Boolean, seriesId: String, sectionId: String, subsectionId: String,
        skip: Int, limit: Int
    ): TestSeriesSectionTestsResponse =
        testSeriesRepo.getFilteredSectionTests(attempted, seriesId, sectionId, subsectionId, skip, limit)

    fun getTestIdsFromResponse(response: TestSeriesSectionTestsResponse): String =
        response.testSeriesSectionTests.tests.joinToString(",") { it.id }

    /** The student's submissions among the given tests (comma-joined ids). */
    suspend fun getSubmittedTests(seriesId: String, testIds: String): SubmittedTestsResponse =
        testSeriesRepo.getSubmittedTestsResponse(seriesId, testIds)

    suspend fun getSubmittedTestsResponse(seriesId: String, sectionId: String): SubmittedTestsResponse =
        testSeriesRepo.getSubmittedTestsResponse(seriesId, sectionId)

    /** Marks each listed test resumable, registered or submitted as the submissions say. */
    fun storeSectionTests(sectionTests: TestSeriesSectionTestsResponse, submitted: SubmittedTestsResponse) {
        sectionTests.testSeriesSectionTests.tests.forEach { test ->
            test.isResumable = submitted.resumableTestHashMap?.get(test.id) == true
            test.registered = submitted.registeredTestHashMap?.get(test.id) == true
            updateTestState(test, submitted.submittedTestsHashMap?.get(test.id), sectionTests.curTime)
        }
    }

    /** One test (the leaderboard's suggested test) with the student's submission marked on it, as of curTime. */
    fun addPropertiesToTest(test: TestSeriesSectionTest?, submitted: SubmittedTestsResponse, curTime: String) {
        test ?: return
        test.isResumable = submitted.resumableTestHashMap?.get(test.id) == true
        test.registered = submitted.registeredTestHashMap?.get(test.id) == true
        updateTestState(test, submitted.submittedTestsHashMap?.get(test.id), curTime)
    }

    /** The sub-section's tests with the student's submissions marked on them. */
    suspend fun getSubsectionItems(
        attempted: Boolean, seriesId: String, section: Section, subsection: Subsection,
        skip: Int, limit: Int
    ): ArrayList<Any> {
        val tests = SubSectionTestsResponseAsync(this, attempted, seriesId, section.id, subsection.id, skip, limit).invoke()
        val submitted = SubmittedTestsFromFreeAndSubSectionAsync(this, seriesId, getTestIdsFromResponse(tests)).invoke()
        storeSectionTests(tests, submitted)
        return ArrayList<Any>(tests.testSeriesSectionTests.tests)
    }

    /** The section's free tests (the series' free filter) with the student's submissions marked. */
    suspend fun getUnattemptedSectionFreeItems(
        seriesId: String, section: Section, subsection: Subsection, skip: Int, limit: Int
    ): ArrayList<Any> {
        val tests = testSeriesRepo.getSectionTests(seriesId, section, subsection, skip, limit)
        val submitted = SubmittedTestsResponseAsync(this, seriesId, getTestIdsFromResponse(tests)).invoke()
        storeSectionTests(tests, submitted)
        return ArrayList<Any>(tests.testSeriesSectionTests.tests)
    }

    /** The tests of the section the student has submitted, each marked with its submission. */
    suspend fun getPreviouslySubmittedTests(seriesId: String, section: Section): ArrayList<Any> {
        val response = testSeriesRepo.getPreviouslySubmittedTests(seriesId, section.id)
        val items = ArrayList<Any>()
        response.previouslySubmittedTests.submittedTests.orEmpty().forEach {
            updateTestState(it.testSeriesSectionTest, it.summary, response.curTime)
            items.add(it.testSeriesSectionTest)
        }
        return items
    }

    /** The test suggested next in the section, when there is one. */
    suspend fun getSuggestedTests(seriesId: String, section: Section): ArrayList<Any> {
        val response = testSeriesRepo.getSuggestedTests(seriesId, section.id, "")
        val suggested = response.suggestedTests
        val items = ArrayList<Any>()
        suggested.testSeriesSectionTest?.let {
            it.isResumable = suggested.isResumbleTest
            updateTestState(it, null, response.curTime)
            items.add(suggested)
        }
        return items
    }

    /** Registers the student for a live test or quiz (rType "liveTest" or "liveQuiz"). */
    fun startTest(testId: String, rType: String): Single<Any> =
        paymentRepo.registerModule(hashMapOf("mid" to testId, "type" to rType))
}
