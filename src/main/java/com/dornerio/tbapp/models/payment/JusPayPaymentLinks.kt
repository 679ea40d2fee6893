package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * mobileLink takes the "mobile" entry and may be null, so callers must check.
 */
data class JusPayPaymentLinks(
    @`ak$f`("mobile")
    val mobileLink: String?
)
