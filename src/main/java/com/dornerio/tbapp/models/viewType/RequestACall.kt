package com.dornerio.tbapp.models.viewType

/** The call-back request row of a course's selling page. */
data class RequestACall(
    val courseId: String
)
