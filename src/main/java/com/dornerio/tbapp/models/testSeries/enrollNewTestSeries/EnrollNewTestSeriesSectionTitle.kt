package com.dornerio.tbapp.models.testSeries.enrollNewTestSeries

/** A section title row in the list of test series to enroll in. */
data class EnrollNewTestSeriesSectionTitle(
    val title: String,
)
