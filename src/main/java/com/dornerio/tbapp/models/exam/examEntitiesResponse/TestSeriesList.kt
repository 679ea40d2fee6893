package com.dornerio.tbapp.models.exam.examEntitiesResponse

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.google.gson.annotations.SerializedName

/**
 * A list of test series: as an answer it holds testSeries; as the test-series row of a goal's
 * landing page it also carries the pitch's heading, subheading and icon, whether the pass pitch
 * shows, the mock test count and whether whole prices (not per month) are shown.
 */
data class TestSeriesList(
    val heading: String = "",
    val subHeading: String = "",
    @SerializedName("testSeries")
    val testSeries: List<TestSeries> = emptyList(),
    val icon: String = "",
    val showPassPitch: Boolean = false,
    val mockTestsCount: String? = null,
    val showTotalPrice: Boolean = false
) {
    /** The row's icon (its image). */
    val imageUrl: String get() = icon

    /** Prices show per month unless whole prices are asked for. */
    val shouldShowPerMonthInCTA: Boolean get() = !showTotalPrice

    val mockTestCount: String? get() = mockTestsCount
}
