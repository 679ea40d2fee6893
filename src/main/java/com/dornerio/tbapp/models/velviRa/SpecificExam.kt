package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Both fields are nullable, so a missing id or name must be handled.
 */
@Keep
data class SpecificExam(
    @JsonName("id")
    val id: String?,
    @JsonName("name")
    val name: String?
)
