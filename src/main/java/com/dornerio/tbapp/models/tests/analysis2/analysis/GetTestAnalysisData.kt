/*
 * Top-level wrapper of the test-analysis response: a success flag, a message and the server's
 * curTime string around the Data payload.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetTestAnalysisData(
    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var data: Data?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("success")
    var success: Boolean?
)
