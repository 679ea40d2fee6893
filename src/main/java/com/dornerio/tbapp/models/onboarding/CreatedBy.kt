/*
 * Gson model of the nullable "on" and "userId" JSON fields.
 */
package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatedBy(
        @SerializedName("on")
        val on: String?,
        @SerializedName("userId")
        val userId: String?
)
