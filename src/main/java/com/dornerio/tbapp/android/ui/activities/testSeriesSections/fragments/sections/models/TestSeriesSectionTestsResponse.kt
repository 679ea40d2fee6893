/*
 * Gson model for the whole tests response envelope: server time string, success flag, message, and
 * the data block mapped to testSeriesSectionTests through the data key.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesSectionTestsResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val testSeriesSectionTests: TestSeriesSectionTests,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
