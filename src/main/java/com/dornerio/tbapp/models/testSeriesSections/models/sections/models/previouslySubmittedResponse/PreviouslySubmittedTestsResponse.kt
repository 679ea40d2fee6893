/*
 * Gson maps the response envelope (server time, message and success flag) onto this class, and its
 * "data" object becomes previouslySubmittedTests.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreviouslySubmittedTestsResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val previouslySubmittedTests: PreviouslySubmittedTests,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
