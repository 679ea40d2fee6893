package helpers

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest
import com.dornerio.tbapp.models.misc.Target
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * The call-to-action helpers of the test lists.
 */
class CtaHelper {
    companion object {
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
