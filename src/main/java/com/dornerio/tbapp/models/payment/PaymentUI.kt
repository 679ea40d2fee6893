package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

/**
 * One way to pay inside a payment medium (a bank, wallet, UPI app or card plan): its partner id
 * (ppid), its names and logo, a line of description with an optional info pop-up, and its plan.
 */
data class PaymentUI(
    @SerializedName("ppid")
    val ppid: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("shortTitle")
    val shortTitle: String = "",
    @SerializedName("img")
    val img: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("info")
    val info: PaymentUiInfo? = null,
    @SerializedName("plan")
    val plan: String? = null
)
