package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

/**
 * The server's check of a UPI address: the address it knows ("vpa"), whether it is "VALID", and
 * the account holder's name.
 */
data class ValidateUPIDetails(
    @SerializedName("vpa")
    val vpa: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("customer_name")
    val customerName: String? = null
)
