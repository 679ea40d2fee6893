/*
 * Describes one purchased bundle inside a payment transaction as Gson reads it from JSON, and
 * Transaction holds a list of these.
 */
package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the untyped bundles and tests fields with whatever the JSON holds, such as maps,
 * lists, strings or doubles.
 */
@Keep
data class Bundle(
    @SerializedName("assignToSelf")
    val assignToSelf: Boolean?,
    @SerializedName("bundles")
    val bundles: Any?,
    @SerializedName("cost")
    val cost: Double?,
    @SerializedName("groupPurchaseDiscount")
    val groupPurchaseDiscount: Double?,
    @SerializedName("isGroupPurchase")
    val isGroupPurchase: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("pid")
    val pid: String?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("tests")
    val tests: List<Any>?,
    @SerializedName("type")
    val type: String?
)
