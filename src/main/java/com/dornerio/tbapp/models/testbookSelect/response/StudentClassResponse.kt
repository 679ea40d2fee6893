package com.dornerio.tbapp.models.testbookSelect.response

import com.google.gson.annotations.SerializedName

/** The body that enrols the student in a class. */
data class StudentClassResponse(
    @SerializedName("enroll") val enroll: Boolean
)
