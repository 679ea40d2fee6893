package helpers

import android.content.Context
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest
import com.dornerio.tbapp.models.misc.Target
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.resource_module.R
import java.util.Date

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

        /** The section at the given place in the series' sections. */
        fun getSection(responses: TestSeriesSectionsResponses, sectionIndex: Int): Section =
            responses.testSeriesResponse.testSeries.details.sections[sectionIndex]

        /** Where a section's row (its sub-section chips) stands in a list of rows, or -1. */
        fun findSelectedIndex(items: List<Any>): Int = items.indexOfFirst { it is Section }

        /** The call to action the test's card shows. */
        fun fillTestAttributes(context: Context, test: TestSeriesSectionTest) {
            test.cta = attemptCta(test)
        }

        /** A test opened from a section page reports the module it was listed under. */
        fun trackTest(test: TestSeriesSectionTest) {
            if (test.from == null) test.from = test.module
        }

        /** A submitted test opens its analysis, a started one resumes, any other starts. */
        private fun attemptCta(test: TestSeriesSectionTest): Int = when {
            test.submittedTest != null -> R.string.analysis
            test.isResumable -> R.string.resume_test
            else -> R.string.start_test
        }
    }

    companion object {
        val testSeriesHelper: TestSeriesHelper get() = TestSeriesHelper

        /** A test made free (a pass was bought): it opens now, and its call to action follows. */
        fun updateTestState(test: TestSeriesSectionTest) {
            setPurchaseState(test, test.isFree)
            setLockState(test)
            setCtaText(test)
        }

        /** The kind of the test ("TEST", "FREE_TEST", or a quiz), as TestSeriesHelper.setTestType marks it. */
        fun setEntityType(test: TestSeriesSectionTest, type: String?) = TestSeriesHelper.setTestType(test, type)

        /** A test opens when its series was bought or when it is free. */
        fun setPurchaseState(test: TestSeriesSectionTest, purchased: Boolean) {
            test.canUnlockTest = purchased || test.isFree
        }

        /** A test whose availFrom lies ahead is "upcoming"; otherwise it keeps its status. */
        fun setAvailability(test: TestSeriesSectionTest) {
            val from = test.availFrom?.let { DateUtils.parseServerTime(it) }
            if (from != null && from.after(Date())) test.status = "upcoming"
        }

        /** A live test stops being live once its end time has passed. */
        fun setLiveState(test: TestSeriesSectionTest, live: Boolean = test.isLive) {
            val end = test.endTime?.let { DateUtils.parseServerTime(it) }
            test.isLive = live && (end == null || end.after(Date()))
        }

        /** The time the list was served at, against which the card tells whether the test is open. */
        fun setTimeState(test: TestSeriesSectionTest, curTime: String?) {
            test.curTime = curTime
        }

        /** All of a listed test's states as of the list's time (curTime), then its call to action. */
        fun applyCta(test: TestSeriesSectionTest, curTime: String?) {
            setTimeState(test, curTime)
            setAvailability(test)
            setLiveState(test)
            setLockState(test)
            setCtaText(test)
        }

        /** An upcoming test stays locked. */
        fun setLockState(test: TestSeriesSectionTest) {
            if (test.status == "upcoming") test.canUnlockTest = false
        }

        /** The call to action, read from the states set before. */
        fun setCtaText(test: TestSeriesSectionTest) {
            test.cta = if (test.isLive) TestSeriesHelper.getLiveTestCta(test) else TestSeriesHelper.getFreeTestCta(test)
        }

        /** The quizzes list's names for the steps above. */
        fun applyTestType(test: TestSeriesSectionTest, type: String?) = setEntityType(test, type)

        fun applyTags(test: TestSeriesSectionTest) = TestSeriesHelper.applyTestSettings(test, test.showTags)

        fun applyTimings(test: TestSeriesSectionTest) = setAvailability(test)

        fun applyStatus(test: TestSeriesSectionTest) = setLockState(test)

        /** A listed test at the time the list was served: its timing, lock and call to action. */
        fun updateTestStatus(test: TestSeriesSectionTest, curTime: String?) {
            setTimeState(test, curTime)
            setAvailability(test)
            setLockState(test)
            setCtaText(test)
        }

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
