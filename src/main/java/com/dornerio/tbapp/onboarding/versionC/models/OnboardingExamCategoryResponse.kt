/*
 * Maps an exam category response with Gson: time, message and success are nullable, but the nested
 * Data payload is declared non-null.
 */
package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingExamCategoryResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
