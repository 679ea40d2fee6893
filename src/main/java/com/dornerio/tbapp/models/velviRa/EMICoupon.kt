package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The coupon an EMI plan is bought under, by its code. */
@Keep
data class EMICoupon(
    @SerializedName("code") val code: String
)
