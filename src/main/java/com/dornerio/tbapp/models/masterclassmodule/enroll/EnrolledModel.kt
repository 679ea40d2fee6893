package com.dornerio.tbapp.models.masterclassmodule.enroll

import androidx.annotation.Keep

/** The server's answer to an enrol request. */
@Keep
data class EnrolledModel(
    val success: Boolean = false,
    val message: String? = null
)
