/*
 * Response envelope for selecting a course reward. Every field is nullable, so callers must handle
 * a missing payload, message or success flag.
 */
package com.dornerio.tbapp.models.scholarshipTest.courseReward

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelectReward(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: SelectRewardItem?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
