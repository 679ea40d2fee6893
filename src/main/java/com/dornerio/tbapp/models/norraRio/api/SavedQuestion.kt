/*
 * Response envelope that Gson fills with a success flag, message, time string and Data payload;
 * absent keys leave fields null.
 */
package com.dornerio.tbapp.models.norraRio.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavedQuestion(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
