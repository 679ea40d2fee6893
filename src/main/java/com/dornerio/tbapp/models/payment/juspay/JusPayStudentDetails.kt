package com.dornerio.tbapp.models.payment.juspay

import com.google.gson.annotations.SerializedName

/** The student as the payment gateway knows them: their id, customer id and client auth token. */
data class JusPayStudentDetails(
    @SerializedName("sid")
    val studentId: String = "",
    @SerializedName("customer_id")
    val juspayCustId: String = "",
    @SerializedName("juspay")
    val jusPayAuth: JusPayAuth = JusPayAuth()
)
