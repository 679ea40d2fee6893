/*
 * Wraps a scholarship test marketing response: success flag, message, current time and an optional
 * data payload.
 */
package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScholarshipTestMarketing(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
