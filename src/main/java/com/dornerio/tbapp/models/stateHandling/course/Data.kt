package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

/**
 * items and purchasedIds are untyped, so their values need casting before use. Every field may be
 * null.
 */
@Keep
data class Data(
    @JsonField("hasPurchased")
    val hasPurchased: Boolean?,
    @JsonField("hasUnEnrolled")
    val hasUnEnrolled: Boolean?,
    @JsonField("instructors") val instructors: Instructors?,
    @JsonField("items")
    val items: Any?,
    @JsonField("offers")
    val offers: Offers?,
    @JsonField("product")
    val product: Product?,
    @JsonField("purchasedIds")
    val purchasedIds: List<Any>?
)
