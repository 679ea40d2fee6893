package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

/**
 * A free product's order: the address the order finished on, whose txn_id parameter is the order id.
 */
data class FreeProductOrderDetails(
    @SerializedName("url")
    val url: String = ""
)
