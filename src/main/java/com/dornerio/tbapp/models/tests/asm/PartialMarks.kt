/*
 * Pairs a marks count with a type string, both nullable as parsed from JSON.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PartialMarks(
    @SerializedName("marks")
    val marks: Int?,
    @SerializedName("type")
    val type: String?
)
