package com.dornerio.tbapp.models.payment.juspay

import com.google.gson.annotations.SerializedName

/** The client auth token the payment SDK is called with, and when it expires. */
data class JusPayAuth(
    @SerializedName("client_auth_token")
    val clientAuthToken: String = "",
    @SerializedName("client_auth_token_expiry")
    val clientAuthTokenExpiry: String = ""
)
