/*
 * Gson reads a payment result into this class through its snake_case keys, and it is Parcelable so
 * it can be passed in bundles. Only transactionId may be null.
 */
package com.dornerio.tbapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class PaymentBridgeResponse(

    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("error_code") val errorCode: String,
    @field:SerializedName("transaction_id") val transactionId: String?,
    @field:SerializedName("order_id") val orderId: String

): Parcelable
