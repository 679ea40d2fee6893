package com.dornerio.tbapp.models.selvoLia

import com.google.gson.annotations.SerializedName

/**
 * The student's progress on one module of a course: its state ("completed", "attempted", ...), the
 * marks scored and the attempt details.
 */
data class ProgressModule(
    @SerializedName("id") val id: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("marks") val marks: Double? = null,
    @SerializedName("attemptInfo") val attemptInfo: Any? = null
)
