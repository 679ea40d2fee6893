/*
 * Gson model linking one course variant to the list of section counts read from testSeriesSection.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VariantCount(
    @SerializedName("courseVariant")
    val courseVariant: CourseVariant,
    @SerializedName("testSeriesSection")
    val testSeriesSection: List<TestSeriesSection>
)
