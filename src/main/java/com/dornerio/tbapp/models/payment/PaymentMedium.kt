/*
 * One group of payment options, mapping "paymentUi", the optional "subPaymentUi" (empty by
 * default) and "items" into typed fields alongside title and layout.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentMedium(
        @SerializedName("paymentUi")
        val paymentUiType: String,
        val title: String,
        val uiLayout: String,
        @SerializedName("subPaymentUi")
        val subPaymentUiType: String? = "",
        @SerializedName("items")
        val cardItems: ArrayList<PaymentUI>
)
