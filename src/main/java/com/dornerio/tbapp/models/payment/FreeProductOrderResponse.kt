/*
 * Response wrapper for a free product order, whose details are read from the JSON "data" key.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class FreeProductOrderResponse(
    val success: Boolean,
    @SerializedName("data")
    val details: FreeProductOrderDetails,
    val curTime: String,
    val message: String
)
