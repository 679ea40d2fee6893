/*
 * Wraps the nullable payment link read from the JSON "mobile" key.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class JusPayPaymentLinks(
    @SerializedName("mobile")
    val mobileLink: String?
)
