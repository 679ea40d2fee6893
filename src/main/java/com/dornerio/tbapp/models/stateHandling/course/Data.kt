/*
 * Course payload parsed by Gson, holding purchase and unenrolment flags along with nested
 * instructors, offers and product objects.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both items and purchasedIds are untyped, so Gson fills them with maps, lists, strings or Double
 * numbers.
 */
@Keep
data class Data(
    @SerializedName("hasPurchased")
    val hasPurchased: Boolean?,
    @SerializedName("hasUnEnrolled")
    val hasUnEnrolled: Boolean?,
    @SerializedName("instructors") val instructors: Instructors?,
    @SerializedName("items")
    val items: Any?,
    @SerializedName("offers")
    val offers: Offers?,
    @SerializedName("product")
    val product: Product?,
    @SerializedName("purchasedIds")
    val purchasedIds: List<Any>?
)
