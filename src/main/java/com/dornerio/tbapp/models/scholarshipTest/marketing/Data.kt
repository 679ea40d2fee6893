/*
 * Marketing payload linking a scholarship to its test and recording whether the user is
 * registered.
 */
package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * isRegistered falls back to false when an instance is built in code without it.
 */
@Keep
data class Data(
    @SerializedName("scholarship")
    val scholarship: Scholarship,
    @SerializedName("test")
    val test: TestSeriesSectionTest,
    @SerializedName("isRegistered")
    val isRegistered: Boolean = false
)
