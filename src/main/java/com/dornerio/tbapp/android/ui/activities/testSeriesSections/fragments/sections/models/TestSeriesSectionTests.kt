/*
 * Gson model for the data block of the tests response, holding the tests as a mutable
 * java.util.ArrayList of TestSeriesSectionTest.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesSectionTests(
    @SerializedName("tests") val tests: ArrayList<TestSeriesSectionTest>
)
