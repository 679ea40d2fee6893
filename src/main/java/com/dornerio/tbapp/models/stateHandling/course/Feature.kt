/*
 * One course feature with a name, type, description, count and a summary-display flag, each left
 * null if missing.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Feature(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("showInSummary")
    val showInSummary: Boolean?,
    @SerializedName("type")
    val type: String?
)
