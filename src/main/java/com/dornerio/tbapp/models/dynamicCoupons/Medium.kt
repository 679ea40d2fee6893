package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where a coupon was handed out; "customerGlu" for a reward campaign's. */
@Keep
data class Medium(
    @SerializedName("type")
    val type: String? = null
)
