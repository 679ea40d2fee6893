/*
 * Holds a response envelope of server time, a Data payload, a message and a success flag, each
 * nullable.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * curTime stays a raw String, with no date parsing here.
 */
@Keep
data class TestInstructionsResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
