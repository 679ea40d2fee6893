/*
 * Extra details of a search payload; resumableTests and submissions are Any?, so Gson fills them
 * with generic maps, lists, strings, numbers or booleans.
 */
package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExtraDetails(
    @SerializedName("registeredData")
    val registeredData: RegisteredData?,
    @SerializedName("resumableTests")
    val resumableTests: Any?,
    @SerializedName("submissions")
    val submissions: Any?
)
