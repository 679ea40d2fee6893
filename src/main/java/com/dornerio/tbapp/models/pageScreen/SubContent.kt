/*
 * One entry with a logo; type and value stay raw strings, mapped from matching keys.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubContent(
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: String?
)
