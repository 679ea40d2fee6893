package com.dornerio.tbapp.models.payment.netbanking

import com.google.gson.annotations.SerializedName

/** How a bank is paid through the payment partner: the payment method the SDK is called with. */
data class NetbankingPartner(
    @SerializedName("paymentMethod")
    val paymentMethod: String = ""
)
