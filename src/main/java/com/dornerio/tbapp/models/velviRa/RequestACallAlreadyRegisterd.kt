package com.dornerio.tbapp.models.velviRa

/** The row shown instead of the call-back request once a number is registered for it. */
data class RequestACallAlreadyRegisterd(
    val mobileNo: String
)
