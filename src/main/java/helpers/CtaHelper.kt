package helpers

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest
import com.dornerio.tbapp.models.misc.Target
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.resource_module.R

/**
 * The call-to-action helpers of the test lists.
 */
class CtaHelper {
    /** The kind and the call to action of a test in a test list. */
    object TestSeriesHelper {
        /** Clears what a previous pass over the same test marked, before it is marked again. */
        fun initTestInfo(test: TestSeriesSectionTest) {
            test.registered = false
            test.isResumable = false
            test.submittedTest = null
        }

        /** The test's label tags show when asked for and when it has some. */
        fun applyTestSettings(test: TestSeriesSectionTest, showTags: Boolean) {
            test.showTags = showTags && !test.labelTags.isNullOrEmpty()
        }

        /** "TEST" marks a test of a test series, "FREE_TEST" a free test; any other kind is a quiz. */
        fun setTestType(test: TestSeriesSectionTest, type: String?) {
            test.isTest = type == "TEST"
            test.isFreeTest = type == "FREE_TEST"
        }

        fun getLiveTestCta(test: TestSeriesSectionTest): Int = attemptCta(test)

        fun getFreeTestCta(test: TestSeriesSectionTest): Int = attemptCta(test)

        /** A submitted test opens its analysis, a started one resumes, any other starts. */
        private fun attemptCta(test: TestSeriesSectionTest): Int = when {
            test.submittedTest != null -> R.string.analysis
            test.isResumable -> R.string.resume_test
            else -> R.string.start_test
        }
    }

    companion object {
        val testSeriesHelper: TestSeriesHelper get() = TestSeriesHelper

        /** The test as the older test screens take it. */
        fun toTest(test: TestSeriesSectionTest): Test = Test().apply {
            id = test.id
            title = test.title
            endTime = test.endTime
            isFree = test.isFree
            isLive = test.isLive
            isSaved = test.isSaved
            target = test.target?.map { Target().apply { id = it.id; title = it.title } }?.toTypedArray()
        }

        /** A previous-year paper's test as the older test screens take it. */
        fun toTest(test: YearWiseTest.Test): Test = Test().apply {
            id = test.id
            title = test.title
            category = test.category
            servesOn = test.servesOn
            endTime = test.endTime
            isFree = test.isFree ?: false
            isLive = test.isLive ?: false
            target = test.target?.map { Target().apply { id = it.id; title = it.title } }?.toTypedArray()
        }
    }
}
