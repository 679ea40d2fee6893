/*
 * Gson model pairing a type string with a value string, read from the keys "type" and "value".
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Description(
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("value")
    val value: String
)
