package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One order as the payment log gives it. finalCost has no key: OrderSummaryRepo fills it (cost less
 * the applied coupons, never below zero).
 */
@Keep
data class OrderDetails(
    @SerializedName("txn_id")
    val txnId: String?,
    @SerializedName("createdOn")
    val createdOn: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("cost")
    val cost: Double,
    @SerializedName("coupons")
    val coupons: Coupons?,
    @SerializedName("emiCoupons")
    val emiCoupons: Coupons?,
    @SerializedName("emiInstallments")
    val emiInstallments: List<Int>?,
    @SerializedName("gstData")
    val gstData: GstData,
    var finalCost: Double
)
