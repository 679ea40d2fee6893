/*
 * Top-level response envelope for the scholarship test call, wrapping the Data payload with the
 * server time, a message and a success flag.
 */
package com.dornerio.tbapp.models.scholarshipTest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScholarshipTest(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
