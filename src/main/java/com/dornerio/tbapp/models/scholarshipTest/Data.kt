/*
 * Gson model for the scholarship test payload, holding a list of registered test strings and a
 * list of test entries.
 */
package com.dornerio.tbapp.models.scholarshipTest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * Both lists are nullable. The tests list is a var, so code can replace it after parsing.
 */
@Keep
data class Data(
    @SerializedName("registeredTests")
    val registeredTests: List<String>?,
    @SerializedName("tests")
    var tests: List<TestSeriesSectionTest>?
)
