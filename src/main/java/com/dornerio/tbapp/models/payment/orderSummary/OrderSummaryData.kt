package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The payment log of one transaction (PaymentApi2.getOrderSummary). */
@Keep
data class OrderSummaryData(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: OrderDetails
)
