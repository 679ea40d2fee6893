package com.dornerio.tbapp.models.customerGlu

import com.google.gson.annotations.SerializedName

/** The colours of a coupon card: its background and its border, each for both states. */
data class CgCouponColors(
    @SerializedName("backgroundColor") val backgroundColor: ColorStates,
    @SerializedName("borderColor") val borderColor: ColorStates
)
