/*
 * Top-level response envelope that Gson parses: a success flag, a message and the current time
 * around the nested data block.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PYPTest(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
