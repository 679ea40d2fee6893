package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * details is filled from the "data" entry, not from one named "details".
 */
data class FreeProductOrderResponse(
    val success: Boolean,
    @`ak$f`("data")
    val details: FreeProductOrderDetails,
    val curTime: String,
    val message: String
)
