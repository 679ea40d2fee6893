/*
 * Top-level response envelope with curTime, message and success flag, and the targets list nested
 * one level down under data.
 */
package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PopularCourses(
        @SerializedName("curTime")
        val curTime: String?,
        @SerializedName("data")
        val data: Data?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("success")
        val success: Boolean?
)
