/*
 * Gson model with a nullable minComplete count and a nullable list of possibly-null TestsInfo
 * entries.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CertiTests(
    @SerializedName("minComplete")
    val minComplete: Int?,
    @SerializedName("testsInfo")
    val testsInfo: List<TestsInfo?>?
)
