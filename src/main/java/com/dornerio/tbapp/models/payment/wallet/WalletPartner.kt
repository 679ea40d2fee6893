package com.dornerio.tbapp.models.payment.wallet

import com.google.gson.annotations.SerializedName

/** How a wallet is paid through the payment partner: the payment method the SDK is called with. */
data class WalletPartner(
    @SerializedName("paymentMethod")
    val paymentMethod: String = ""
)
