/*
 * A type and value pair parsed from JSON, with both fields nullable.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Description(
    @SerializedName("type")
    var type: String?,
    @SerializedName("value")
    var value: String?
)
