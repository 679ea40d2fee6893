/*
 * Holds a count under "value" and a "relation" string, which are zero and empty when their keys
 * are absent.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TotalCount(
    @SerializedName("value")
    val value: Int = 0,
    @SerializedName("relation")
    val relation: String? = ""
)
