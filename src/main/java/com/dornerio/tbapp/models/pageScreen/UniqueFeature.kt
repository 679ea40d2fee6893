/*
 * Gson model of a titled, subtitled block that holds a list of features; any field may be null.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UniqueFeature(
    @SerializedName("feature")
    val feature: List<Feature?>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?
)
