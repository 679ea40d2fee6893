package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries

/** A test series row the student has attempted tests of (its stats say how many). */
data class AttemptedTestSeriesViewType(
    val testSeries: TestSeries
)
