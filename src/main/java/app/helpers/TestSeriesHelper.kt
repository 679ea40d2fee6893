package app.helpers

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import helpers.CtaHelper

/** The recommendations' quizzes: a test listed in a section. */
object TestSeriesHelper {

    /** The server's time the test was listed at, and its call to action. */
    fun applySection(test: TestSeriesSectionTest, curTime: String) {
        test.curTime = curTime
        test.cta = CtaHelper.TestSeriesHelper.getFreeTestCta(test)
    }
}
