/*
 * Top-level response envelope holding a success flag, message, time string and Data payload; @Keep
 * stops shrinking from renaming fields Gson maps by reflection.
 */
package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchResult(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
