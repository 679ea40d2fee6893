/*
 * Gson model pairing an unlock flag with the submitted tests. Summary is read from the JSON key
 * submissions, not summary.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.google.gson.annotations.SerializedName

@Keep
data class ExtraDetails(
    @SerializedName("canUnlockPyp")
    val canUnlockPyp: Boolean?,
    @SerializedName("submissions")
    var summary: List<SubmittedTest>?
)
