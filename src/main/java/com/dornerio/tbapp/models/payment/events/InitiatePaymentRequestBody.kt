/*
 * Carries the fields sent to start a payment. Gson maps four of the properties to short JSON keys.
 */
package com.dornerio.tbapp.models.payment.events

import com.google.gson.annotations.SerializedName

data class InitiatePaymentRequestBody(
    @SerializedName("pid")
    val productId: String,

    @SerializedName("pType")
    val productType: String,

    @SerializedName("pName")
    val productName: String,

    @SerializedName("code")
    val couponCode: String,

    val cost: Int,
    val goalName: String,
    val goalId: String,
    val pageInfo: PageInfo
)
