package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * How a course is sold: type "goalSubs" means through a goal's subscription, whose id this holds.
 */
@Keep
data class PurchaseInfo(
    @SerializedName(value = "id", alternate = ["_id"])
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null
)
