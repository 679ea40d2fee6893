package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

/**
 * count is a nullable Int, so a null count is not the same as zero.
 */
@Keep
data class Feature(
    @JsonField("count")
    val count: Int?,
    @JsonField("description")
    val description: String?,
    @JsonField("name")
    val name: String?,
    @JsonField("showInSummary")
    val showInSummary: Boolean?,
    @JsonField("type")
    val type: String?
)
