/*
 * Models the outer response envelope: a success flag, a message, a current-time string and the
 * Data payload.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PYPTarget(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
