package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Kept from shrinking and renaming. Every field is nullable; times stay raw strings, and
 * productName is Any?, so callers must check its type before use.
 */
@Keep
data class Offers(
        @`ak$f`("bestOfferImage")
        val bestOfferImage: BestOfferImage?,
        @`ak$f`("category")
        val category: Category?,
        @`ak$f`("comboImage")
        val comboImage: ComboImage?,
        @`ak$f`("createdBy")
        val createdBy: CreatedBy?,
        @`ak$f`("_id")
        val id: String?,
        @`ak$f`("isBestOffer")
        val isBestOffer: Boolean?,
        @`ak$f`("lightningDeal")
        val lightningDeal: LightningDeal?,
        @`ak$f`("normalDeal")
        val normalDeal: NormalDeal?,
        @`ak$f`("offerEndTime")
        val offerEndTime: String?,
        @`ak$f`("offerStartTime")
        val offerStartTime: String?,
        @`ak$f`("productId")
        val productId: String?,
        @`ak$f`("productName")
        val productName: Any?,
        @`ak$f`("stage")
        val stage: String?
)
