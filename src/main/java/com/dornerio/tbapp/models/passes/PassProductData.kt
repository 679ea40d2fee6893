/*
 * Gson model of a pass product, together with purchase and un-enrolment flags, instructors, offers
 * and purchased ids.
 */
package com.dornerio.tbapp.models.passes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.Instructors
import com.dornerio.tbapp.models.stateHandling.course.Offers
import com.google.gson.annotations.SerializedName

/**
 * items and purchasedIds are untyped, so Gson fills them with generic maps, lists, strings,
 * numbers or booleans.
 */
@Keep
data class PassProductData(
    @SerializedName("hasPurchased")
    val hasPurchased: Boolean?,
    @SerializedName("hasUnEnrolled")
    val hasUnEnrolled: Boolean?,
    @SerializedName("instructors")
    val instructors: Instructors?,
    @SerializedName("items")
    val items: Any?,
    @SerializedName("offers")
    val offers: Offers?,
    @SerializedName("product")
    val product: TBPass?,
    @SerializedName("purchasedIds")
    val purchasedIds: List<Any>?
)
