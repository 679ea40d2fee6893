package com.dornerio.tbapp.models.payment

import com.dornerio.tbapp.models.payment.juspay.JusPayAuth
import com.google.gson.annotations.SerializedName

/**
 * A product order as the payment gateway made it: the gateway's order ids, the student's and
 * customer's ids with a fresh client auth token, and the links the payment opens.
 */
data class ProductOrderDetails(
    @SerializedName("id")
    val jusPayOrderId: String = "",
    @SerializedName("order_id")
    val orderId: String = "",
    @SerializedName("sid")
    val studentId: String = "",
    @SerializedName("customer_id")
    val customerId: String = "",
    @SerializedName("juspay")
    val jusPayAuth: JusPayAuth = JusPayAuth(),
    @SerializedName("payment_links")
    val paymentLinks: JusPayPaymentLinks? = null
)
