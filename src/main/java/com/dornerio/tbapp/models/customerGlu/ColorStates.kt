package com.dornerio.tbapp.models.customerGlu

import com.google.gson.annotations.SerializedName

/** A colour for a coupon that is applied and for one that is not. */
data class ColorStates(
    @SerializedName("applied") val applied: DarkLightState,
    @SerializedName("unapplied") val unapplied: DarkLightState
)
