/*
 * Marketing item with an optional image and title, tied to a test.
 */
package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * test has no SerializedName key and is a var, so it can be assigned after parsing.
 */
@Keep
data class RewardMarketing(
    @SerializedName("image")
    val image: String?,
    @SerializedName("title")
    val title: String?,
    var test: TestSeriesSectionTest
)
