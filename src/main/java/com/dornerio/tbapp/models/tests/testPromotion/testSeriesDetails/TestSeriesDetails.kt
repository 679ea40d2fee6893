package com.dornerio.tbapp.models.tests.testPromotion.testSeriesDetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The test series a promoted test belongs to, as its details sheet shows it: name, free and total
 * test counts, one line per section ("6 Maths") and its icon.
 */
@Parcelize
data class TestSeriesDetails(
    val courseId: String,
    val seriesName: String,
    val freeTestCount: Int,
    val totalTestsCount: Int,
    val sections: ArrayList<String>,
    val icon: String
) : Parcelable
