package com.dornerio.tbapp.models.payment.juspay

import com.google.gson.annotations.SerializedName

/** The server's answer to the payment auth request; the student's details come from "data". */
data class JusPayAuthResponse(
    val success: Boolean,
    @SerializedName("data")
    val jusPayStudentDetails: JusPayStudentDetails,
    val curTime: String? = null,
    val message: String? = null
)
