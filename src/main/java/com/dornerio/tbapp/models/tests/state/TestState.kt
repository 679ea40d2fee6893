/*
 * Wraps a test-state response envelope, pairing success, message and server time with an optional
 * Data payload.
 */
package com.dornerio.tbapp.models.tests.state

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestState(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
