/*
 * Wraps the list of test series details shown on an exam screen.
 */
package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.Details

@Keep
data class TestSeriesExamScreen(
    val testSeries: List<Details>
)
