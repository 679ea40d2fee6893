/*
 * Carries one parsed instruction section: number, text and time from JSON, each nullable, plus a
 * title that defaults to an empty string.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ASMInstructions(
    @SerializedName("sectionNumber")
    val sectionNumber: Int?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("time")
    val time: Int?,
    val title: String = "",
)
