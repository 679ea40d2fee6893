/*
 * Gson reads an envelope of time, message and success flag, with data as a plain string.
 */
package com.dornerio.tbapp.models.nps

import com.google.gson.annotations.SerializedName

data class NPSPostData(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
