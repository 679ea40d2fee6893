/*
 * Holds start and end bounds as nullable strings, parsed from JSON keys of the same names.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Range(
    @SerializedName("end")
    val end: String?,
    @SerializedName("start")
    val start: String?
)
