package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

/** A payment partner that a goal allows; plan names its scheme ("payIn3" pays in three parts). */
data class PaymentPartnerInfo(
    @SerializedName("plan")
    val plan: String? = null,
    @SerializedName("paymentPartnerId")
    val paymentPartnerId: String = ""
)
