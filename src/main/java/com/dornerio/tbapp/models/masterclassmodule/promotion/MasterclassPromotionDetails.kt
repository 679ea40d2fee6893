package com.dornerio.tbapp.models.masterclassmodule.promotion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** What a masterclass (or its series) promotes: the products (courses) pitched beside it. */
@Keep
data class MasterclassPromotionDetails(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@SerializedName("products") val products: List<Product>? = null)

    /** A pitched product: its id and title. */
    @Keep
    data class Product(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null
    )
}
