package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

/**
 * What the info pop-up of a way to pay shows: an image, a title and a description.
 */
data class PaymentUiInfo(
    @SerializedName("infoUrl")
    val infoUrl: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null
)
