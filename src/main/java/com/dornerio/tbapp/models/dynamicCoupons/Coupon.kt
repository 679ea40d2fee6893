/*
 * Holds one coupon as Gson reads it from JSON, with each property bound to its JSON key by
 * @SerializedName. Dates stay raw strings. Gson fills fields reflectively, so a missing key leaves
 * a field null, false or zero even where the type is non-null. isApplied has no @SerializedName,
 * so Gson matches it by field name.
 */
package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.Instructor

@Keep
data class Coupon(
    @SerializedName("blockReferral")
    val blockReferral: Boolean,
    @SerializedName("client")
    val client: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("discountType")
    val discountType: String,
    @SerializedName("discountValue")
    val discountValue: Long,
    @SerializedName("expiresOn")
    var expiresOn: String,
    @SerializedName("_id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("isAnd")
    val isAnd: Boolean,
    @SerializedName("longDesc")
    val longDesc: String,
    @SerializedName("medium")
    val medium: Medium,
    @SerializedName("products")
    val products: List<String>,
    @SerializedName("shortDesc")
    val shortDesc: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("usableBy")
    val usableBy: String,
    @SerializedName("useLimitPerAccount")
    val useLimitPerAccount: Int,
    @SerializedName("validFrom")
    val validFrom: String,
    @SerializedName("goalId")
    val goalId: String,
    @SerializedName("campaignDetails")
    val campaignDetails: CampaignDetails? = null,
    @SerializedName("instructor")
    val instructor: Instructor? = null,
    var isApplied: Boolean = false
)
