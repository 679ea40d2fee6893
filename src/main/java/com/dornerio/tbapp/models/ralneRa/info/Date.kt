/*
 * Gson model of a from/to pair of strings. Both are nullable, so either bound may be missing.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Date(
    @field:SerializedName("from")
    val from: String?,
    @field:SerializedName("to")
    val to: String?
)
