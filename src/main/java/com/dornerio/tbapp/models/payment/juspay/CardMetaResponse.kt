package com.dornerio.tbapp.models.payment.juspay

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The payment gateway's answer about a card number being typed: whether it is known and, in
 * metaDetails, the card (its number prefix as id), its type, brand and bank, and the brand's logo.
 */
@Keep
data class CardMetaResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val metaDetails: CardMetaDetails = CardMetaDetails()
) {
    @Keep
    data class CardMetaDetails(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("type")
        val type: String = "",
        @SerializedName("brand")
        val brand: String = "",
        @SerializedName("bank")
        val bank: String = "",
        @SerializedName("img")
        val img: String? = null
    )
}
