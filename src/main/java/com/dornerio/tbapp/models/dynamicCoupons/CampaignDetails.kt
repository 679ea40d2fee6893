package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The campaign a coupon belongs to: whether it is offered again when the user backs out of paying. */
@Keep
data class CampaignDetails(
    @SerializedName("showPopup")
    val showPopup: Boolean = false
)
