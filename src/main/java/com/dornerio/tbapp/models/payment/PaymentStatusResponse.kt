/*
 * Top-level payment status reply; Gson maps the JSON "data" key onto paymentStatusDetails.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentStatusResponse(
        val success: Boolean,
        val curTime: String,
        val message: String,
        @field:SerializedName("data")
        val paymentStatusDetails: PaymentStatusDetails
)
