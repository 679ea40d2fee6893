package app.testseries3

import android.content.res.Resources
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest

/**
 * Readies the tests of a test list for their cards: the exam a card names, the time the list was
 * served at (against which a card tells whether its test is open) and the test's status.
 */
class SectionRepository(private val resources: Resources) {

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

    /** A student with a valid TB pass or an active global pass. */
    fun isPremiumUser(): Boolean = AppPrefs.hasValidTbPass() || AppPrefs.hasActiveGlobalPass()
}
