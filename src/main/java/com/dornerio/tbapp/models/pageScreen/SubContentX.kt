/*
 * Same type and value pair as SubContent, but without a logo field.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubContentX(
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: String?
)
