package com.dornerio.tbapp.models.exam.examEntitiesResponse

import com.dornerio.tbapp.models.tests.Details

/**
 * A test series row of an exam's lists (not yet attempted): the series' details (name, icon, its
 * free and total tests, sections).
 */
data class TestSeries(
    val details: Details
)
