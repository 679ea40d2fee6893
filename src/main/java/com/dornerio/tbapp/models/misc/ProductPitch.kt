package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One benefit row of a plan pitch: its heading (after the count in bold, when there is one), a
 * second line, and whether the goal plan and the global pass include it.
 */
@Keep
data class ProductPitch(
    @SerializedName("heading") val heading: String? = null,
    @SerializedName("subHeading") val subHeading: String = "",
    @SerializedName("count") val count: String? = null,
    @SerializedName("availableInSuper") val availableInSuper: Boolean? = null,
    @SerializedName("availableInGlobalPass") val availableInGlobalPass: Boolean? = null
)
