package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One number a product page pitches ("1200 Mock Tests"): its icon, count and heading, and where
 * a tap leads.
 */
@Keep
data class ProductPitchesNumber(
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("count") val count: String? = null,
    @SerializedName("heading") val heading: String = "",
    @SerializedName("deeplink") val deeplink: String? = null
)
