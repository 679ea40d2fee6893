/*
 * Top-level reply: data carries the page body, with success, message and curTime beside it, all
 * nullable.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PassesPageRespose(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: PassesPageData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
