package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * The list is nullable, so callers must handle both null and empty.
 */
@Keep
data class PreviouslySubmittedTests(
    @SerializedName("submittedTests")
    val submittedTests: List<SubmittedTest>?
)
