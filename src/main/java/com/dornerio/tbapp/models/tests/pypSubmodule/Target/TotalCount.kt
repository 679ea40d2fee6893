/*
 * Holds the total count as a value, with a relation string that qualifies it.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TotalCount(
    @SerializedName("relation")
    val relation: String?,
    @SerializedName("value")
    val value: Int?
)
