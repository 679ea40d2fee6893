package mapping

import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries

/** A test series row of an exam's lists as the card of a popular test series. */
object TestSeriesMapper {

    fun map(testSeries: TestSeries): PopularTestSeries = with(testSeries.details) {
        PopularTestSeries(
            id = id,
            name = name,
            icon = icon,
            freeTestCount = freeTestCount,
            paidTestCount = paidTestCount
        )
    }
}
