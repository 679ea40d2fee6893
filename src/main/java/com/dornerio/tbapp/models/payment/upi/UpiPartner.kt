package com.dornerio.tbapp.models.payment.upi

import com.google.gson.annotations.SerializedName

/** How a UPI way to pay is paid: the package of the app it pays with. */
data class UpiPartner(
    @SerializedName("payWithApp")
    val payWithApp: String? = null
)
