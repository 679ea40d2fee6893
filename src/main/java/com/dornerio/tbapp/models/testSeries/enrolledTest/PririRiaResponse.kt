package com.dornerio.tbapp.models.testSeries.enrolledTest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's enrolled test series, as /test-series/me answers.
 */
@Keep
data class PririRiaResponse(
    @SerializedName("data")
    val data: PririRia
)
