package com.dornerio.tbapp.models.testbookSelect.response

import com.google.gson.annotations.SerializedName

/** The answer of a course's enrolment details request (the fields asked for). */
data class EnrollCourseDetails(
    @SerializedName("success") val success: Boolean = false
)
