/*
 * Holds a description as a type label paired with its string value.
 */
package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Description(@SerializedName("type") val type: String, @SerializedName("value") val value: String)
