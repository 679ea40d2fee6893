package com.dornerio.tbapp.models.testSeriesSections

import com.dornerio.tbapp.models.passes.TBValneTro
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse

/**
 * What the sections screen loads at once: the test series with its details and pricing, and the
 * passes on sale.
 */
class TestSeriesSectionsResponses {
    lateinit var testSeriesResponse: TestSeriesResponse
    var tbPassItems: List<TBValneTro> = emptyList()
}
