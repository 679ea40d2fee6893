/*
 * Describes an overall cut-off entry parsed from JSON, with a CutOff list, a serial number read
 * from key "SNo" and a title.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OverAll(
    @SerializedName("cutOffs")
    val cutOffs: List<CutOff>?,
    @SerializedName("SNo")
    val sNo: Int?,
    @SerializedName("title")
    val title: String?
)
