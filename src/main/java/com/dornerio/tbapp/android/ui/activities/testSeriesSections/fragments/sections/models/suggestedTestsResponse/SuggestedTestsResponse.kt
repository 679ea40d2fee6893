/*
 * Wraps the suggested tests, which Gson reads from the JSON key "data", with a success flag and
 * the server time as text.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuggestedTestsResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val suggestedTests: SuggestedTests,
    @SerializedName("success")
    val success: Boolean
)
