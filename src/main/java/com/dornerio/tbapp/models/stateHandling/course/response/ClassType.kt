package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * All four fields are nullable strings, and the dates are kept as unparsed text.
 */
@Keep
data class ClassType(
        @`ak$f`("classFrom")
        val classFrom: String?,
        @`ak$f`("classTill")
        val classTill: String?,
        @`ak$f`("lastEnrollmentDate")
        val lastEnrollmentDate: String?,
        @`ak$f`("type")
        val type: String?
)
