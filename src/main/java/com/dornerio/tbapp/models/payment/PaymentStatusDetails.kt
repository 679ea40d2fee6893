/*
 * Result of a payment status check as Gson reads it, mapping status, transaction and firsttimepaid
 * onto these properties.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentStatusDetails(
        @field:SerializedName("status")
        val paymentStatus: String,
        @field:SerializedName("transaction")
        val transactionId: String,
        @field:SerializedName("firsttimepaid")
        val firstTimePaid: Boolean
)
