/*
 * Gson-mapped pair of a userId and an on string, both nullable and filled from JSON keys.
 */
package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdatedBy(
    @SerializedName("on")
    val on: String?,
    @SerializedName("userId")
    val userId: String?
)
