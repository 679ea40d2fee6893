/*
 * Root of the submitted-tests response; because submittedTests is nullable, a missing key gives
 * null rather than an empty list.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreviouslySubmittedTests(
    @SerializedName("submittedTests")
    val submittedTests: List<SubmittedTest>?
)
