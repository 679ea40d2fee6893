/*
 * Holds one bundle entry of a payment order summary as parsed by Gson, with cost, quantity,
 * discount and validity read from the annotated JSON keys.
 */
package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep protects the fields Gson maps by reflection; unannotated gst and emiInstallments use their
 * own names as keys and, being var, can be set after parsing.
 */
@Keep
data class Bundle (

    @SerializedName("assignToSelf")
    val assignToSelf : Boolean?,

    @SerializedName("bundles")
    val bundles : Any?,

    @SerializedName("cost")
    val cost : Float,

    @SerializedName("groupPurchaseDiscount")
    val groupPurchaseDiscount : Int?,

    @SerializedName("isGroupPurchase")
    val isGroupPurchase : Boolean?,

    @SerializedName("name")
    val name : String?,

    @SerializedName("pid")
    val pid : String?,

    @SerializedName("quantity")
    val quantity : Int?,

    @SerializedName("tests")
    val tests : List<Any>?,

    @SerializedName("type")
    val type : String?,

    @SerializedName("validity")
    val validity : String?,

    var gst : Double,

    var emiInstallments : List<Int>

)
