/*
 * Gson response wrapper for test submissions, pairing the status fields and server time with the
 * parsed submission data.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import java.util.HashMap
import com.google.gson.annotations.SerializedName

/**
 * The three maps have no SerializedName and are var, so they can be set after parsing; this class
 * never fills them itself.
 */
@Keep
data class SubmittedTestsResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val testSubmissions: TestSubmissions,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean,
    var submittedTestsHashMap: HashMap<String, SubmittedTest>?,
    var registeredTestHashMap: HashMap<String, Boolean>?,
    var resumableTestHashMap: HashMap<String, Boolean>?
)
