/*
 * Joins a test's "details" with its "summary" for one submitted test; the summary type is written
 * in full because it shares this class's simple name.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

@Keep
data class SubmittedTest(
    @SerializedName("details")
    val testSeriesSectionTest: TestSeriesSectionTest,
    @SerializedName("summary")
    val summary: com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
)
