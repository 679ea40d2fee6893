package com.dornerio.tbapp.models.tb_super.payInEMI

import com.google.gson.annotations.SerializedName

/** The pay-in-instalments component of the plans pages, read from Remote Config as JSON. */
data class PayInEMIComponentDetails(
    @SerializedName("isVisible") val isVisible: Boolean = false,
    @SerializedName("showPlansPageStrip") val showPlansPageStrip: Boolean? = null,
    @SerializedName("viaPartnerImage") val viaPartnerImage: String? = null
)
