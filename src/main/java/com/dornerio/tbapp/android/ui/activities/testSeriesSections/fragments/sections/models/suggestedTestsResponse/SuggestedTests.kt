/*
 * Describes one suggested test: whether it is the next test or a resumable one, its details from
 * the JSON key "testDetails", and an optional test series id.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

@Keep
data class SuggestedTests(
    @SerializedName("isNextTest")
    val isNextTest: Boolean,
    @SerializedName("isResumbleTest")
    val isResumbleTest: Boolean,
    @SerializedName("testDetails")
    val testSeriesSectionTest: TestSeriesSectionTest?,
    @SerializedName("testSeriesId")
    val testSeriesId: String? = null
) {
    // testSeriesId is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SuggestedTests

        if (isNextTest != other.isNextTest) return false
        if (isResumbleTest != other.isResumbleTest) return false
        // Delegates to TestSeriesSectionTest's equals, and two null details compare equal.
        if (testSeriesSectionTest != other.testSeriesSectionTest) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so objects that differ only in testSeriesId get the
     * same hash; null details count as 0.
     */
    override fun hashCode(): Int {
        // Example: isNextTest true, isResumbleTest false, no details gives 1231, then 31*1231+1237
        // = 39398, then 31*39398+0 = 1221338.
        var result = isNextTest.hashCode()
        result = 31 * result + isResumbleTest.hashCode()
        result = 31 * result + (testSeriesSectionTest?.hashCode() ?: 0)
        return result
    }
}
