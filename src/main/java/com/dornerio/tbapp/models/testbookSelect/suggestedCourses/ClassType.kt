/*
 * Gson model of a class's type label, with start, end and last enrolment values kept as raw
 * strings.
 */
package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No date parsing happens here, so callers must interpret the strings' format themselves.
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
