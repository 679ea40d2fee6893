package com.dornerio.tbapp.models.payment.events

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Short JSON keys (pid, pType, pName, code) are fixed by annotations; other properties serialize
 * under their own names.
 */
data class InitiatePaymentRequestBody(
    @JsonFieldName("pid")
    val productId: String,

    @JsonFieldName("pType")
    val productType: String,

    @JsonFieldName("pName")
    val productName: String,

    @JsonFieldName("code")
    val couponCode: String,

    val cost: Int,
    val goalName: String,
    val goalId: String,
    val pageInfo: PageInfo
)
