package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Same type/value pair as SubContent but without a logo. Both fields may be null.
 */
@Keep
data class SubContentX(
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: String?
)
