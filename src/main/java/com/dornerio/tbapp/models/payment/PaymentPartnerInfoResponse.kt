/*
 * Top-level payment partner reply; Gson maps the JSON "data" key onto payPartnerInfoDetails.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentPartnerInfoResponse(
        val success: Boolean,
        @field:SerializedName("data")
        val  payPartnerInfoDetails: PaymentPartnersDetails,

        val curTime: String,
        val message: String
)
