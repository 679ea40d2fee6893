package app.testseries3

import android.content.res.Resources
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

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
}
