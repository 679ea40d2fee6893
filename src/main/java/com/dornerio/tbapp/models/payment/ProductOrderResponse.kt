package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

/** The server's answer to a product order; productOrderDetails comes from the "data" entry. */
data class ProductOrderResponse(
    val success: Boolean,
    @SerializedName("data")
    val productOrderDetails: ProductOrderDetails,
    val curTime: String? = null,
    val message: String? = null
)
