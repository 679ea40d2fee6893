/*
 * Gson model for the total count: a nullable integer value with a nullable relation string.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TotalCount(
    @SerializedName("relation")
    val relation: String?,
    @SerializedName("value")
    val value: Int?
)
