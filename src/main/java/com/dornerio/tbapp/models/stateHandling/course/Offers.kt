/*
 * Holds one offer record that Gson fills from JSON, each property from the key named in its
 * annotation, so "_id" lands in id; any absent key leaves its nullable property null.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.BestOfferImage
import com.dornerio.tbapp.models.passes.Category
import com.dornerio.tbapp.models.passes.ComboImage
import com.google.gson.annotations.SerializedName

@Keep
data class Offers(
        @SerializedName("bestOfferImage")
        val bestOfferImage: BestOfferImage?,
        @SerializedName("category")
        val category: Category?,
        @SerializedName("comboImage")
        val comboImage: ComboImage?,
        @SerializedName("createdBy")
        val createdBy: CreatedBy?,
        @SerializedName("_id")
        val id: String?,
        @SerializedName("isBestOffer")
        val isBestOffer: Boolean?,
        @SerializedName("lightningDeal")
        val lightningDeal: LightningDeal?,
        @SerializedName("normalDeal")
        val normalDeal: NormalDeal?,
        @SerializedName("offerEndTime")
        val offerEndTime: String?,
        @SerializedName("offerStartTime")
        val offerStartTime: String?,
        @SerializedName("productId")
        val productId: String?,
        @SerializedName("productName")
        val productName: Any?,
        @SerializedName("stage")
        val stage: String?
)
