/*
 * Gson-mapped response envelope with a server time, a Data payload, a message and a success flag,
 * all nullable, so callers must check each one before use.
 */
package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScholarshipRewards(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
