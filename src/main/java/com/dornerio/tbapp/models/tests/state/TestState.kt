package com.dornerio.tbapp.models.tests.state

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Response envelope with every field nullable, so check success and data before reading.
 */
@Keep
data class TestState(
    @JsonName("curTime")
    val curTime: String?,
    @JsonName("data")
    val data: Data?,
    @JsonName("message")
    val message: String?,
    @JsonName("success")
    val success: Boolean?
)
