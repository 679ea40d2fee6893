package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Only subPaymentUiType has a default, an empty string; cardItems comes from "items".
 */
data class PaymentMedium(
        @`ak$f`("paymentUi")
        val paymentUiType: String,
        val title: String,
        val uiLayout: String,
        @`ak$f`("subPaymentUi")
        val subPaymentUiType: String? = "",
        @`ak$f`("items")
        val cardItems: ArrayList<PaymentUI>
)
