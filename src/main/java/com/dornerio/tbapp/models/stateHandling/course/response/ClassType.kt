/*
 * Gson-mapped schedule details for a class: a type plus start, end and last-enrollment values kept
 * as raw strings.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All four fields are nullable, so absent keys read as null.
 */
@Keep
data class ClassType(
        @SerializedName("classFrom")
        val classFrom: String?,
        @SerializedName("classTill")
        val classTill: String?,
        @SerializedName("lastEnrollmentDate")
        val lastEnrollmentDate: String?,
        @SerializedName("type")
        val type: String?
)
