/*
 * Holds a Gson-mapped JSON object with cut-offs, a serial number and a title, all nullable.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Typed Any, cutOffs and title take whatever JSON shape Gson finds.
 */
@Keep
data class OverAll(
    @SerializedName("cutOffs")
    val cutOffs: Any?,
    @SerializedName("SNo")
    val sNo: Int?,
    @SerializedName("title")
    val title: Any?
)
