/*
 * Holds one payment transaction decoded by Gson, with its bundles, coupons, EMI coupons and EMI
 * installments.
 */
package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.dornerio.tbapp.models.payment.orderSummary.Coupons
import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce the non-null types, so a key missing from the JSON leaves the String
 * fields null at runtime and cost at 0.0; id reads the _id key.
 */
@Keep
data class Transaction(
    @SerializedName("bundles")
    val bundles: List<Bundle>?,
    @SerializedName("cost")
    val cost: Double,
    @SerializedName("coupons")
    val coupons: Coupons?,
    @SerializedName("emiCoupons")
    val emiCoupons: Coupons?,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("_id")
    val id: String,
    @SerializedName("sid")
    val sid: String,
    @SerializedName("status")
    val status: String?,
    @SerializedName("txn_id")
    val txnId: String,
    @SerializedName("updatedOn")
    val updatedOn: String,
    @SerializedName("emiInstallments")
    val emiInstallments: List<Int>?
)
