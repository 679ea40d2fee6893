package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Both type and value are nullable and may be missing independently.
 */
@Keep
data class Description(
    @SerializedName("type")
    var type: String?,
    @SerializedName("value")
    var value: String?
)
