package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Same shape as SubjectX and SpecificExam, yet a separate, non-interchangeable type.
 */
@Keep
data class Subject(
    @JsonName("id")
    val id: String?,
    @JsonName("name")
    val name: String?
)
