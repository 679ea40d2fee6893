/*
 * Carries the compQuesFrom, compQuesTo and comprehensionSizeApp integers from JSON; any missing
 * key leaves null, so check before arithmetic.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CompDetail(
    @SerializedName("compQuesFrom")
    val compQuesFrom: Int?,
    @SerializedName("compQuesTo")
    val compQuesTo: Int?,
    @SerializedName("comprehensionSizeApp")
    val comprehensionSizeApp: Int?
)
