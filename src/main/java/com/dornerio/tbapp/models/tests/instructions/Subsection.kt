/*
 * Maps a JSON subsection, pairing the key "SSSNo" with a title; either may be null.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subsection(
    @SerializedName("SSSNo")
    val sssNo: Int?,
    @SerializedName("title")
    val title: String?
)
