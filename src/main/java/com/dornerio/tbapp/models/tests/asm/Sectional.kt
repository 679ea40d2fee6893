/*
 * Shaped like OverAll but with a CutOffX list: serial number from key "SNo", a title and cut-offs,
 * all nullable.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Sectional(
    @SerializedName("cutOffs")
    val cutOffs: List<CutOffX>?,
    @SerializedName("SNo")
    val sNo: Int?,
    @SerializedName("title")
    val title: String?
)
